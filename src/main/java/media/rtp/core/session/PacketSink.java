/*
 * A session that sends RTP packets as its local participant: init opens it, terminate closes it.
 */
package media.rtp.core.session;

import net.talriro.Participant;

public interface PacketSink extends media.rtp.session.transport.PacketSink {
  void init();

  void terminate();

  Participant getLocalParticipant();
}
