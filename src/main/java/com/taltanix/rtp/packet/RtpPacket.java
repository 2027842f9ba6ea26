/*
 * An RTP data packet (RFC 3550, section 5.1): the fixed 12-octet header, a skipped CSRC list, an
 * optional header extension (section 5.3.1) that carries the sender's user id, the payload and
 * optional padding. The extension data is zero-padded to whole 32-bit words on the wire; the user
 * id read back drops that padding. getType() is the payload type.
 */
package com.taltanix.rtp.packet;

import java.util.Arrays;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class RtpPacket {
  private RtpVersion version = RtpVersion.V2;
  private boolean marker;
  private int payloadType;
  private int sequenceNumber;
  private long timestamp;
  private long ssrc;
  private short extensionHeaderData;
  private byte[] extensionData;
  private byte[] payload;

  public static RtpPacket decode(ChannelBuffer buffer) throws IndexOutOfBoundsException {
    if (buffer.readableBytes() < 12) {
      throw new IllegalArgumentException("A RTP packet must be at least 12 octets long");
    }
    RtpPacket packet = new RtpPacket();
    byte b = buffer.readByte();
    packet.version = RtpVersion.fromByte(b);
    boolean padding = (b & 0x20) != 0;
    boolean extension = (b & 0x10) != 0;
    int contributingSources = b & 0x0f;
    b = buffer.readByte();
    packet.marker = (b & 0x80) != 0;
    packet.payloadType = b & 0x7f;
    packet.sequenceNumber = buffer.readUnsignedShort();
    packet.timestamp = buffer.readUnsignedInt();
    packet.ssrc = buffer.readUnsignedInt();
    buffer.skipBytes(contributingSources * 4);
    if (extension) {
      packet.extensionHeaderData = buffer.readShort();
      packet.extensionData = new byte[buffer.readUnsignedShort() * 4];
      buffer.readBytes(packet.extensionData);
    }
    int size = buffer.readableBytes();
    if (padding && size > 0) {
      size -= buffer.getUnsignedByte(buffer.writerIndex() - 1);
    }
    if (size < 0) {
      throw new IllegalArgumentException("Invalid RTP padding");
    }
    packet.payload = new byte[size];
    buffer.readBytes(packet.payload);
    buffer.skipBytes(buffer.readableBytes());
    return packet;
  }

  public ChannelBuffer encode() {
    int extensionWords = extensionData == null ? 0 : (extensionData.length + 3) / 4;
    int size = 12 + (extensionData == null ? 0 : 4 + extensionWords * 4) + getPayloadSize();
    ChannelBuffer buffer = ChannelBuffers.buffer(size);
    buffer.writeByte(version.getByte() | (extensionData != null ? 0x10 : 0));
    buffer.writeByte(marker ? payloadType | 0x80 : payloadType);
    buffer.writeShort(sequenceNumber);
    buffer.writeInt((int) timestamp);
    buffer.writeInt((int) ssrc);
    if (extensionData != null) {
      buffer.writeShort(extensionHeaderData);
      buffer.writeShort(extensionWords);
      buffer.writeBytes(extensionData);
      buffer.writeZero(extensionWords * 4 - extensionData.length);
    }
    if (payload != null) {
      buffer.writeBytes(payload);
    }
    return buffer;
  }

  public void setVersion(RtpVersion version) {
    this.version = version;
  }

  public void setMarker(boolean marker) {
    this.marker = marker;
  }

  public int getType() {
    return payloadType;
  }

  public void setPayloadType(int payloadType) {
    if (payloadType < 0 || payloadType > 127) {
      throw new IllegalArgumentException("PayloadType must be in range [0;127]");
    }
    this.payloadType = payloadType;
  }

  public int getSequenceNumber() {
    return sequenceNumber;
  }

  public void setSequenceNumber(int sequenceNumber) {
    this.sequenceNumber = sequenceNumber & 0xffff;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp & 0xffffffffL;
  }

  public long getSsrc() {
    return ssrc;
  }

  public void setSsrc(long ssrc) {
    this.ssrc = ssrc & 0xffffffffL;
  }

  public byte[] getPayload() {
    return payload;
  }

  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public int getPayloadSize() {
    return payload == null ? 0 : payload.length;
  }

  /**
   * Sets the header extension: 16 profile-defined bits and the extension data (the user id).
   */
  public void setExtension(short headerData, byte[] data) {
    this.extensionHeaderData = headerData;
    this.extensionData = data;
  }

  public boolean hasUserId() {
    return extensionData != null && extensionData.length > 0;
  }

  public byte[] getUserIdBytes() {
    if (extensionData == null) {
      return null;
    }
    int end = extensionData.length;
    while (end > 0 && extensionData[end - 1] == 0) {
      end--;
    }
    return Arrays.copyOf(extensionData, end);
  }

  @Override
  public String toString() {
    return "RtpPacket{V=" + version + ", M=" + marker + ", PT=" + payloadType + ", SN=" + sequenceNumber
        + ", TS=" + timestamp + ", SSRC=" + ssrc + ", size=" + getPayloadSize() + '}';
  }
}
