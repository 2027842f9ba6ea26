/*
 * Holds the Participant for each SSRC in a static map reached through the single instance.
 * register stores quietly, while replace stores and, when a listener is set, reports the previous
 * entry as removed before reporting the new one as added.
 */
package app.presence;

import app.core.rtp.listener.ParticipantListener;
import net.talriro.Participant;

import java.util.HashMap;
import java.util.Map;

public class ParticipantRegistry {

	private static final ParticipantRegistry INSTANCE = new ParticipantRegistry();
	private static Map<Long, Participant> participants = new HashMap<Long, Participant>();
	private ParticipantListener listener;

	private ParticipantRegistry() {
	}

	public static ParticipantRegistry getInstance() {
		return INSTANCE;
	}

	public void register(long ssrc, Participant participant) {
		participants.put(ssrc, participant);
	}

	public void replace(long ssrc, Participant participant) {
		Participant oldParticipant = participants.get(ssrc);
		participants.put(ssrc, participant);
		if (listener != null) {
			if (oldParticipant != null) {
				listener.onParticipantRemoved(oldParticipant);
			}
			listener.onParticipantAdded(participant);
		}
	}

}
