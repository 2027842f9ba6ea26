/*
 * One RTCP packet (RFC 3550, section 6.4): version, padding flag, the 5-bit count, the packet type
 * and the length in 32-bit words minus one, followed by the body. A body that starts with the
 * sender's SSRC (SR, RR, SDES, BYE, APP) decodes to a SourcePacket. decode always consumes the
 * packet's bytes, also when it then rejects them, so a compound packet can be read on.
 */
package com.taltanix.rtp.packet;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class ControlPacket {
  public static final int SENDER_REPORT = 200;
  public static final int RECEIVER_REPORT = 201;
  public static final int SOURCE_DESCRIPTION = 202;
  public static final int BYE = 203;
  public static final int APP_DATA = 204;

  private final int type;
  private final int count;
  private byte[] data = new byte[0];

  public ControlPacket(int type, int count) {
    this.type = type;
    this.count = count & 0x1f;
  }

  public static ControlPacket decode(ChannelBuffer buffer) {
    int first = buffer.readUnsignedByte();
    int type = buffer.readUnsignedByte();
    int length = buffer.readUnsignedShort() * 4;
    if (length > buffer.readableBytes()) {
      buffer.skipBytes(buffer.readableBytes());
      throw new IllegalArgumentException("RTCP packet length " + length + " exceeds the received data");
    }
    ChannelBuffer body = buffer.readSlice(length);
    RtpVersion.fromByte((byte) first);
    int bodyLength = length;
    if ((first & 0x20) != 0 && length > 0) {
      bodyLength -= body.getUnsignedByte(length - 1);
      if (bodyLength < 0) {
        throw new IllegalArgumentException("Invalid RTCP padding");
      }
    }
    ControlPacket packet;
    if (bodyLength >= 4) {
      packet = new SourcePacket(type, first, body.readUnsignedInt());
      bodyLength -= 4;
    } else {
      packet = new ControlPacket(type, first);
    }
    packet.data = new byte[bodyLength];
    body.readBytes(packet.data);
    return packet;
  }

  public ChannelBuffer encode() {
    boolean hasSsrc = this instanceof SourcePacket;
    int padding = (4 - data.length % 4) % 4;
    int bodyLength = (hasSsrc ? 4 : 0) + data.length + padding;
    ChannelBuffer buffer = ChannelBuffers.buffer(4 + bodyLength);
    buffer.writeByte(RtpVersion.V2.getByte() | (padding > 0 ? 0x20 : 0) | count);
    buffer.writeByte(type);
    buffer.writeShort(bodyLength / 4);
    if (hasSsrc) {
      buffer.writeInt((int) ((SourcePacket) this).getSsrc());
    }
    buffer.writeBytes(data);
    if (padding > 0) {
      buffer.writeZero(padding - 1);
      buffer.writeByte(padding);
    }
    return buffer;
  }

  public int getType() {
    return type;
  }
}
