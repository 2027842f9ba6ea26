/*
 * An RTP session used as a media stream: start joins the local address, stop leaves it (sending
 * RTCP BYE), and each received packet of an accepted payload type goes to the PacketHandler.
 */
package net.media.rtp.session;

import com.taltanix.rtp.packet.RtpPacket;

import net.talriro.Participant;

import java.net.SocketAddress;
import java.util.Collection;
import java.util.concurrent.Executor;

import org.jboss.netty.channel.ChannelFactory;

public class MediaStream extends media.rtp.core.session.RtpSession implements PacketSink {
  private volatile PacketHandler handler;

  public MediaStream(String id, int payloadType, Participant localParticipant, Participant remoteParticipant) {
    super(id, payloadType, localParticipant, remoteParticipant);
  }

  public MediaStream(String id, Collection<Integer> payloadTypes, Participant localParticipant,
                     Participant remoteParticipant, ChannelFactory channelFactory, Executor executor) {
    super(id, payloadTypes, localParticipant, remoteParticipant, channelFactory, executor);
  }

  @Override
  public void start() {
    init();
  }

  @Override
  public void stop() {
    terminate();
  }

  @Override
  public void setPacketHandler(PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  protected void onData(SocketAddress origin, RtpPacket packet) {
    PacketHandler current = handler;
    if (current != null) {
      current.onPacket(origin, this, this, packet);
    }
  }
}
