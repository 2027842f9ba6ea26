/*
 * A table holding at most one participant, set through setParticipant. Every lookup returns it
 * only when the SSRC matches, and the socket address is ignored. forEach applies the action to it
 * and logs any exception, and reset leaves the participant in place.
 */
package net.talriro;

import com.taltanix.rtp.packet.RtpPacket;
import com.taltanix.rtp.packet.SourcePacket;

import java.net.SocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SingleParticipantTable implements ParticipantTable {
  private static final Logger LOG = LoggerFactory.getLogger(SingleParticipantTable.class);

  private String label;
  private Participant participant;

  public SingleParticipantTable(String label) {
    this.label = label;
  }

  @Override
  public void forEach(ParticipantAction action) {
    try {
      action.apply(participant);
    } catch (Exception e) {
      LOG.error("Failed to perform operation " + action + "on remote participant " + participant, e);
    }
  }

  @Override
  public Participant findBySsrc(long ssrc) {
    // Lookups need setParticipant to have run first, because they read the participant's SSRC
    // directly.
    if (ssrc == participant.getSsrc()) {
      return participant;
    }
    return null;
  }

  @Override
  public Participant findByDataPacket(SocketAddress address, RtpPacket packet) {
    if (packet.getSsrc() == participant.getSsrc()) {
      return participant;
    }
    return null;
  }

  @Override
  public Participant findByPacket(SocketAddress address, SourcePacket packet) {
    if (packet.getSsrc() == participant.getSsrc()) {
      return participant;
    }
    return null;
  }

  @Override
  public void reset() {
    /* no-op */
  }

  public void setParticipant(Participant participant) {
    this.participant = participant;
  }
}
