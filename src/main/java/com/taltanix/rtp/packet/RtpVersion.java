/*
 * The version field of RTP and RTCP headers (RFC 3550): the two top bits of the first octet.
 */
package com.taltanix.rtp.packet;

public enum RtpVersion {
  V2((byte) 0x80),
  V1((byte) 0x40),
  V0((byte) 0x00);

  private final byte value;

  RtpVersion(byte value) {
    this.value = value;
  }

  public byte getByte() {
    return value;
  }

  public static RtpVersion fromByte(byte b) {
    switch (b & 0xc0) {
      case 0x80:
        return V2;
      case 0x40:
        return V1;
      case 0x00:
        return V0;
      default:
        throw new IllegalArgumentException("Unknown RTP version: " + ((b & 0xc0) >> 6));
    }
  }
}
