/*
 * Receives the RTP packets of a media stream, with the address they came from.
 */
package net.media.rtp.session;

import com.taltanix.rtp.packet.RtpPacket;

import net.media.rtp.participant.RtpSession;

import java.net.SocketAddress;

public interface PacketHandler {
  void onPacket(SocketAddress origin, PacketSink sink, RtpSession session, RtpPacket packet);
}
