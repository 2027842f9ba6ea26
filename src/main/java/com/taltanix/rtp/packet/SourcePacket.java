/*
 * An RTCP packet whose body starts with the SSRC of its sender (SR, RR, SDES, BYE, APP).
 */
package com.taltanix.rtp.packet;

public class SourcePacket extends ControlPacket {
  private final long ssrc;

  public SourcePacket(int type, int count, long ssrc) {
    super(type, count);
    this.ssrc = ssrc & 0xffffffffL;
  }

  public long getSsrc() {
    return ssrc;
  }
}
