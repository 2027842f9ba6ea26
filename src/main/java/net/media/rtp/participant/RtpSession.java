/*
 * The session a received packet belongs to, as seen by a packet handler.
 */
package net.media.rtp.participant;

import net.talriro.Participant;

public interface RtpSession {
  String getId();

  Participant getLocalParticipant();
}
