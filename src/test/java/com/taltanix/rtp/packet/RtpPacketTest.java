package com.taltanix.rtp.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltanix.intercom.feature.transport.RtpSender;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.junit.Test;

/**
 * The intercom's wire format (RFC 3550, section 5): the RTP packet of the app's own RTP stack and the
 * intercom's framing of a message into payloads of at most 508 bytes (RtpSender).
 */
public class RtpPacketTest {

    @Test
    public void aVoicePacketWithTheSpeakersIdIsLaidOutAsRfc3550AndReadBack() {
        RtpPacket p = new RtpPacket();
        p.setVersion(RtpVersion.V2);
        p.setMarker(true);
        p.setPayloadType(0);
        p.setSequenceNumber(0x1234);
        p.setTimestamp(0x89ABCDEFL);
        p.setSsrc(0xCAFEBABEL);
        p.setExtension((short) 3, "u1001".getBytes(StandardCharsets.UTF_8));
        p.setPayload(new byte[] {(byte) 0xFF, 0x7F, 0x00});

        byte[] wire = bytes(p.encode());
        byte[] expected = {
            (byte) 0x90, (byte) 0x80, 0x12, 0x34,                      // V=2, X=1; M=1, PT=0; sequence
            (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF,        // timestamp
            (byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE,        // SSRC
            0x00, 0x03, 0x00, 0x02,                                    // extension: profile bits, 2 words
            'u', '1', '0', '0', '1', 0, 0, 0,                          // the user id, padded to whole words
            (byte) 0xFF, 0x7F, 0x00};                                  // payload
        assertArrayEquals(expected, wire);

        RtpPacket back = RtpPacket.decode(ChannelBuffers.wrappedBuffer(wire));
        assertEquals(0, back.getType());
        assertEquals(0x1234, back.getSequenceNumber());
        assertEquals(0xCAFEBABEL, back.getSsrc());
        assertTrue(back.hasUserId());
        assertEquals("the padding is not part of the id", "u1001", new String(back.getUserIdBytes(), StandardCharsets.UTF_8));
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x7F, 0x00}, back.getPayload());
    }

    @Test
    public void contributingSourcesAreSkippedAndPaddingIsDropped() {
        byte[] wire = {
            (byte) 0xA1, 0x04, 0x00, 0x01, 0, 0, 0, 1, 0, 0, 0, 7,    // V=2, P=1, CC=1; PT=4
            0, 0, 0, 9,                                                  // one CSRC
            '{', '}', 0, 0, 3};                                          // payload "{}", 3 octets of padding
        RtpPacket p = RtpPacket.decode(ChannelBuffers.wrappedBuffer(wire));
        assertEquals(4, p.getType());
        assertEquals(7, p.getSsrc());
        assertFalse(p.hasUserId());
        assertEquals("{}", new String(p.getPayload(), StandardCharsets.UTF_8));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aDatagramShorterThanTheFixedHeaderIsNoPacket() {
        RtpPacket.decode(ChannelBuffers.wrappedBuffer(new byte[11]));
    }

    @Test(expected = IllegalArgumentException.class)
    public void payloadTypesHaveSevenBits() {
        new RtpPacket().setPayloadType(128);
    }

    @Test
    public void aLongMessageGoesOutIn508ByteFramesMarkedFirstMiddleLast() {
        byte[] message = new byte[1200];
        for (int i = 0; i < message.length; i++) message[i] = (byte) i;
        List<RtpPacket> sent = new ArrayList<>();
        assertEquals(-3, RtpSender.send(message, message.length, p -> sent.add(p), 96, false));

        assertEquals(3, sent.size());
        int[] lengths = {508, 508, 184};
        byte[] flags = {12, 13, 14};
        byte[] joined = new byte[0];
        for (int i = 0; i < 3; i++) {
            byte[] payload = sent.get(i).getPayload();
            assertEquals(96, sent.get(i).getType());
            assertEquals(flags[i], payload[0]);
            assertEquals("two-byte big-endian length", lengths[i], ((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF));
            assertEquals(3 + lengths[i], payload.length);
            if (i > 0) assertEquals(sent.get(i - 1).getSequenceNumber() + 1, sent.get(i).getSequenceNumber());
            byte[] next = Arrays.copyOf(joined, joined.length + lengths[i]);
            System.arraycopy(payload, 3, next, joined.length, lengths[i]);
            joined = next;
        }
        assertArrayEquals("the frames carry the message in order", message, joined);
    }

    @Test
    public void aShortMessageIsOneFrameAndNothingIsNoMessage() {
        List<RtpPacket> sent = new ArrayList<>();
        assertEquals(-4, RtpSender.send(new byte[] {1, 2}, 2, p -> sent.add(p), 96, false));
        assertArrayEquals(new byte[] {15, 0, 2, 1, 2}, sent.get(0).getPayload());
        assertEquals(-1, RtpSender.send(new byte[0], 0, p -> sent.add(p), 96, false));
        assertEquals(1, sent.size());
    }

    private static byte[] bytes(ChannelBuffer b) {
        byte[] out = new byte[b.readableBytes()];
        b.readBytes(out);
        return out;
    }
}
