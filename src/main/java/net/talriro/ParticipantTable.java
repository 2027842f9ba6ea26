/*
 * Contract for finding participants by SSRC or by an incoming packet, visiting each tracked
 * participant with a ParticipantAction, and clearing the table with reset.
 */
package net.talriro;

import com.taltanix.rtp.packet.RtpPacket;
import com.taltanix.rtp.packet.SourcePacket;

import java.net.SocketAddress;

/**
 * Lookup table for keeping track of participants.
 */
public interface ParticipantTable {

  void forEach(ParticipantAction action);

  Participant findBySsrc(long ssrc);

  Participant findByPacket(SocketAddress address, SourcePacket packet);

  Participant findByDataPacket(SocketAddress address, RtpPacket packet);

  void reset();
}
