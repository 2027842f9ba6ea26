/*
 * Told when a participant joins or leaves the set that is being tracked.
 */
package app.core.rtp.listener;

import net.talriro.Participant;

public interface ParticipantListener {
  void onParticipantAdded(Participant participant);

  void onParticipantRemoved(Participant participant);
}
