// Stand-in for org.fenvavia.ngn.model.NgnHistoryAVCallEvent (SIP engine, not served): an audio/video call in the history.
package org.fenvavia.ngn.model;

import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.utils.NgnPredicate;

public class NgnHistoryAVCallEvent extends NgnHistoryEvent {
    public NgnHistoryAVCallEvent(boolean video, String remoteParty) {
        super(video ? NgnMediaType.AudioVideo : NgnMediaType.Audio, remoteParty);
    }

    /** Keeps the audio and audio/video call events. */
    public static class HistoryEventAVFilter implements NgnPredicate<NgnHistoryEvent> {
        @Override
        public boolean apply(NgnHistoryEvent event) {
            return event != null && (event.getMediaType() == NgnMediaType.Audio || event.getMediaType() == NgnMediaType.AudioVideo);
        }
    }
}
