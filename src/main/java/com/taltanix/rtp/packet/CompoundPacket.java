/*
 * The RTCP packets of one datagram (RFC 3550, section 6.1), in their order.
 */
package com.taltanix.rtp.packet;

import java.util.List;

public class CompoundPacket {
  private final List<ControlPacket> packets;

  public CompoundPacket(List<ControlPacket> packets) {
    this.packets = packets;
  }

  public List<ControlPacket> getPackets() {
    return packets;
  }
}
