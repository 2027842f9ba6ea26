/*
 * Packs byte buffers into RTP version 2 packets and hands them to a PacketSink, using the shared
 * RtpCounters for sequence numbers and timestamps. send picks one of three paths under a single
 * lock: a raw packet carrying the contact-ID extension, a single framed packet, or a run of
 * 508-byte framed fragments built by sendFragments. A framed payload starts with a one-byte
 * position flag and a two-byte big-endian length field, built by wrapPayload and toTwoBytes. Each
 * framed packet increments the sequence number and advances the timestamp by 10 before it is
 * built.
 */
package com.taltanix.intercom.feature.transport;

import com.taltanix.mpublic.router.api.Api;
import com.taltanix.rtp.packet.RtpPacket;
import com.taltanix.rtp.packet.RtpVersion;

import media.rtp.session.transport.PacketSink;

import java.util.Arrays;

public class RtpSender {
    /**
     * The shown code never assigns this, so it stays 0 and the id field carries just the chunk
     * length.
     */
    private static int idOffset;
    /**
     * Each flag array becomes the first payload byte and marks where a chunk sits in the message.
     */
    public static final byte[] FLAG_FIRST = {12}; //第一个包
    public static final byte[] FLAG_MIDDLE = {13}; //中间包
    public static final byte[] FLAG_LAST = {14};  //最后一个包
    public static final byte[] FLAG_SINGLE = {15}; //单个包
    private static final Object lock = new Object();
    static int packetCount;
    static byte[] packetCountBytes ;
    static byte[] keyCounter = {0};
    
    /**
     * 发送数据包（RTP封包）
     *
     * @param data        待发数据包
     * @param dataLength  待发数据包长度
     * @param packetSink  发送通道
     * @param payloadType RTP包荷载类型
     * @param singleFlag  是否作为单一数据包发送（是否作为一整块数据来发送）
     * @return 单一发送：-2，分片发送：-3，不分片发送：-4，参数无效：-1
     */
    public static int send(byte[] data, int dataLength, PacketSink packetSink, int payloadType, boolean singleFlag) {
        // Accepts lengths from 1 to 65535; dataLength is not checked against data.length.
        if (data == null || dataLength <= 0 || dataLength > 65535) {
            return -1;
        }
        
        // The lock keeps the counter updates and the packets of one message from interleaving with
        // another thread's send.
        synchronized (lock) {
            if (singleFlag) {   //单一数据包发送
                // Single mode sends the buffer without a flag or length and reuses the current
                // sequence number and timestamp without incrementing them.
                byte[] done = identity(data);
                packetSink.sendPacket(createPacketWithId(done, RtpCounters.timestamp, RtpCounters.sequenceNumber, payloadType));
                return -2; //发送单一对象。不区分分片
            }
            
            advanceKeyCounter();
            // For example, 1200 bytes gives packetCount 1200/508+1 = 3 and fragments of 508, 508
            // and 184 bytes.
            if (dataLength > 508) {//分片
                packetCount = dataLength / 508 + 1;
                packetCountBytes = toTwoBytes(packetCount);
                sendFragments(data, dataLength, packetSink, 10, payloadType);
                return -3;
            } else {
                packetCount = 1;
                packetCountBytes = toTwoBytes(1);
                // A 100-byte input becomes a 103-byte payload: flag 15, length bytes 0x00 0x64,
                // then the data.
                byte[] content = wrapPayload(data, 0, dataLength, FLAG_SINGLE, toTwoBytes(idOffset + dataLength));
                RtpCounters.sequenceNumber++;
                RtpCounters.timestamp += 10;
                RtpPacket packet = createPacket(content, RtpCounters.timestamp, RtpCounters.sequenceNumber, payloadType);
                packetSink.sendPacket(packet);
                return -4;
            }
        }
    }
    
    /**
     * 创建RTP数据包
     *
     * @param payload        包含传送对象的byte流
     * @param timeStamp      RTP协议所需参数
     * @param sequenceNumber RTP协议所需参数,序列号
     * @param payloadType    RTP协议所需参数;
     * @return RTP包
     */
    public static RtpPacket createPacket(byte[] payload, long timeStamp, int sequenceNumber, int payloadType) {
        // Past the limit the shared timestamp resets to 1, but this packet still carries the value
        // passed in; the next send continues from 1.
        if (timeStamp > 2000000000)
            RtpCounters.timestamp = 1;
        RtpPacket p = new RtpPacket();
        p.setVersion(RtpVersion.V2);
        p.setPayload(payload);
        p.setTimestamp(timeStamp);
        p.setMarker(true);
        p.setPayloadType(payloadType);
        p.setSequenceNumber(sequenceNumber);
        return p;
    }
    
    //分片,按照508分片进行发送
    private static int sendFragments(byte[] data, int dataLength, PacketSink packetSink, long delay, int payloadType) {
        int sendIndex = 0;
        int contentLength = 508;
        boolean isFirst = true;
        
        byte[] content;
        while (dataLength > 0) {
            if (isFirst) {
                isFirst = false;
                content = wrapPayload(data, 0, contentLength, FLAG_FIRST, toTwoBytes(idOffset + contentLength));
                RtpCounters.sequenceNumber++;
                RtpCounters.timestamp += delay;
                RtpPacket packet = createPacket(content, RtpCounters.timestamp, RtpCounters.sequenceNumber, payloadType);
                packetSink.sendPacket(packet);
            } else {
                // Any chunk after the first is flagged middle while more than 508 bytes remain,
                // and last otherwise.
                if (dataLength > 508) {
                    content = wrapPayload(data, sendIndex, contentLength, FLAG_MIDDLE, toTwoBytes(idOffset + contentLength));
                    RtpCounters.sequenceNumber++;
                    RtpCounters.timestamp += delay;
                    RtpPacket packet = createPacket(content, RtpCounters.timestamp, RtpCounters.sequenceNumber, payloadType);
                    packetSink.sendPacket(packet);
                } else {
                    contentLength = dataLength;
                    content = wrapPayload(data, sendIndex, contentLength, FLAG_LAST, toTwoBytes(idOffset + contentLength));
                    RtpCounters.sequenceNumber++;
                    RtpCounters.timestamp += delay;
                    RtpPacket packet = createPacket(content, RtpCounters.timestamp, RtpCounters.sequenceNumber, payloadType);
                    packetSink.sendPacket(packet);
                }
            }
            dataLength = dataLength - contentLength;
            sendIndex += contentLength;
        }
        return sendIndex;
    }
    
    /**
     * 创建发送包的byte数组
     *
     * @param wholeData 要发送的完整数据
     * @param offSet    当前发送的位移量，将在wholeData的从offSet开始contentLength个字节写入buf
     * @param length    当前发送的相对于位移的长度，将在wholeData的从offSet开始contentLength个字节写入buf
     * @param flag      分片标记
     * @param id        标识
     * @return 封装的byte[]
     */
    public static byte[] wrapPayload(byte[] wholeData, int offSet, int length, byte[] flag, byte[] id) {
        
        // The layout ends up as flag byte, two id bytes, then the copied range.
        byte[] content = Arrays.copyOfRange(wholeData, offSet, offSet + length);
        
        // 结果未被使用，不写入数据包
        concat(keyCounter, concat(packetCountBytes, content));
        //拼接id信息       2byte
        content = concat(id, content);
        //拼接标记          1byte
        content = concat(flag, content);
        
        return content;
    }
    
    /**
     * 创建带有联系人ID扩展的RTP包
     */
    public static RtpPacket createPacketWithId(byte[] payloadData, long timeStamp, int sequenceNumber, int payloadType) {
        
        if (timeStamp > 2000000000)
            RtpCounters.timestamp = 1;
        RtpPacket p = new RtpPacket();
        p.setVersion(RtpVersion.V2);
        p.setPayload(payloadData);
        p.setTimestamp(timeStamp);
        p.setMarker(true);
        p.setPayloadType(payloadType);
        p.setSequenceNumber(sequenceNumber);
        
        int contentLength = payloadData.length;
        String contactId = Api.getApiAuth().getMyContactInfo().id;
        if (contactId != null) {
            p.setExtension((short) contentLength, contactId.getBytes());
        }
        return p;
    }
    
    /**
     * Keeps the low 16 bits in big-endian order, so 1200 (0x04B0) gives {0x04, 0xB0} and 70000
     * wraps to 4464.
     */
    public static byte[] toTwoBytes(int ivalue) {
        short svalue = (short) ivalue;
        byte bvalues[] = new byte[2];
        for (int i = 0; i < 2; i++) {
            int offset = (bvalues.length - 1 - i) * 8;
            bvalues[i] = (byte) ((svalue >>> offset) & 0xFF);
        }
        return bvalues;
    }
    
    /**
     * When one side is null the other array itself is returned rather than a copy.
     */
    public static byte[] concat(byte[] data1, byte[] data2) {
        if (data1 == null && data2 == null) {
            return null;
        } else if (data1 == null && data2 != null) {
            return data2;
        } else if (data1 != null && data2 == null) {
            return data1;
        } else {
            byte[] data3 = new byte[data1.length + data2.length];
            System.arraycopy(data1, 0, data3, 0, data1.length);
            System.arraycopy(data2, 0, data3, data1.length, data2.length);
            return data3;
        }
    }
    
    /**
     * Called once per framed send, so every such message moves the one-byte counter on.
     */
    public static void advanceKeyCounter() {
        keyCounter[0]++;
        if (keyCounter[0] == 255) {
            keyCounter[0] = 0;
        }
    }
    
    public static byte[] identity(byte[] data) {
        return data;
    }
    
    
}
