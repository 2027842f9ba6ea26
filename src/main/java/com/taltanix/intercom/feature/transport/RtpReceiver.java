/*
 * The receiving stream of the intercom: RTP from the media server on the local data port, limited
 * to the given payload types (voice, wake-up, heartbeat restart, status messages). A null channel
 * factory lets the session build its own; a null executor hands packets over on the I/O thread.
 */
package com.taltanix.intercom.feature.transport;

import net.media.rtp.session.MediaStream;
import net.talriro.Participant;

import java.util.Collection;
import java.util.concurrent.Executor;

import org.jboss.netty.channel.ChannelFactory;

public class RtpReceiver extends MediaStream {
    public RtpReceiver(String id, Collection<Integer> payloadTypes, Participant localParticipant,
                       Participant remoteParticipant, ChannelFactory channelFactory, Executor executor) {
        super(id, payloadTypes, localParticipant, remoteParticipant, channelFactory, executor);
    }
}
