/*
 * Tracks presence for RTP senders keyed by SSRC. Each data packet's source address supplies a
 * group, the host address, and a level, the port. These are kept in a per-SSRC PresenceState and
 * mirrored into ParticipantRegistry as a Participant. A state is created only for an SSRC that
 * already has a name in namesBySsrc, and every packet then marks that user online and resets their
 * idle counter.
 */
package app.presence;

import com.taltanix.rtp.packet.RtpPacket;

import app.presence.model.PresenceState;
import app.core.rtp.participant.RtpSource;
import net.talriro.Participant;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PresenceRegistry {
	private static final Logger LOG = LoggerFactory.getLogger(PresenceRegistry.class);
	private static final PresenceRegistry INSTANCE = new PresenceRegistry();
	private static Map<String, List<Participant>> groupsParticipants = new HashMap<String, List<Participant>>();
	private static Map<Long, Participant> participants = new HashMap<Long, Participant>();
	private Map<Long, String> namesBySsrc = new HashMap<Long, String>();
	private Map<Long, PresenceState> statesBySsrc = new HashMap<Long, PresenceState>();
	// <User, Integer presence status> 1 - online
	private Map<String, Integer> onlineStatus = new HashMap<String, Integer>();
	// Idle counter per user, reset to 0 whenever the user is seen
	private static Map<String, Integer> idleCounters = new HashMap<>();
	private final Object lock = new Object();

	private PresenceRegistry() {
	}

	public static PresenceRegistry getInstance() {
		return INSTANCE;
	}

	private void updateState(long ssrc, String group, int clientId) {
		// If the participant exists, replace with more recent change
		if (statesBySsrc.containsKey(ssrc)) {
			boolean changed = false;
			PresenceState state = statesBySsrc.get(ssrc);
			// Only if the level has changed
			if (clientId != state.getLevel()) {
				state.setLevel(clientId);
				changed = true;
			}
			// Only if the group has changed
			if (!group.equals(state.getGroup())) {
				state.setGroup(group);
				changed = true;
			}

			// If the state of the participant changed, replace the old
			if (changed) {
				Participant newParticipant = Participant.create(new RtpSource(ssrc), state.getGroup(), state.getLevel(),
						state.getLevel()+1);
				ParticipantRegistry.getInstance().replace(ssrc, newParticipant);
				
			}
		} else {
			// If the participant does not exist, add a new one
			PresenceState state = new PresenceState();
			String user = namesBySsrc.get(ssrc);
			if (user != null) {
				state.setUser(user);
				state.setGroup(group);
				state.setLevel(clientId);
				statesBySsrc.put(ssrc, state);
				Participant newParticipant = Participant.create(new RtpSource(ssrc), state.getGroup(), state.getLevel(),
						state.getLevel()+1);
				ParticipantRegistry.getInstance().register(ssrc, newParticipant);
			}
		}

		// Runs on every call, even when nothing changed or no state was created, so each packet
		// refreshes a named user's online flag.
		markOnline(ssrc);
	}

	public void onDataPacket(SocketAddress socketAddress, RtpPacket packet) {
		try {
			InetSocketAddress address = (InetSocketAddress) socketAddress;
			String group = address.getAddress().getHostAddress();
			int clientId = address.getPort();
			updateState(packet.getSsrc(), group, clientId);
		} catch (Exception ex) {
			LOG.info("processDataPacket error", ex);
		}
	}

	private void markOnline(long ssrc) {
		// it is unknown user
		if (!namesBySsrc.containsKey(ssrc)) {
			return;
		}
		String user = namesBySsrc.get(ssrc);
		// The lock covers onlineStatus and idleCounters together, so the status change and the
		// counter reset happen as one step.
		synchronized (lock) {
			if (!Integer.valueOf(1).equals(onlineStatus.get(user))) {
				onlineStatus.put(user, 1);
				LOG.info("changed to online the user " + user);
			}

			idleCounters.put(user, 0);
		}
	}

}
