/*
 * Callback applied to each participant a table visits; it may throw.
 */
package net.talriro;

public interface ParticipantAction {

  /**
   * Callback for when participants are iterated through by the ParticipantTable.
   */
  void apply(Participant remoteParticipant) throws Exception;
}
