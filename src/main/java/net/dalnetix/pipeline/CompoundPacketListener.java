/*
 * Callback interface through which received compound RTCP packets are delivered together with a
 * socket address.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.CompoundPacket;

import java.net.SocketAddress;

/**
 * This listener is called whenever a Compound RTCP packet is received.
 */
public interface CompoundPacketListener {
  void onPacket(SocketAddress address, CompoundPacket packet);
}
