/*
 * Callback interface through which received RTP packets are delivered together with a socket
 * address.
 */
package net.dalnetix.pipeline;

import com.taltanix.rtp.packet.RtpPacket;

import java.net.SocketAddress;

/**
 * This listener is called whenever an RTP packet is received.
 */
public interface DataPacketListener {
  void onPacket(SocketAddress address, RtpPacket packet);
}
