// Stand-in for org.fenvavia.ngn.events.NgnInviteEventArgs (SIP engine, not served): the extra of the
// broadcast the engine sends on each change of a call.
package org.fenvavia.ngn.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.fenvavia.ngn.media.NgnMediaType;

public class NgnInviteEventArgs implements Parcelable {
    public static final String ACTION_INVITE_EVENT = "org.fenvavia.ngn.NgnInviteEventArgs.ACTION_INVITE_EVENT";
    public static final String EXTRA_EMBEDDED = "EXTRA_EMBEDDED";

    private final long sessionId;
    private final NgnInviteEventTypes eventType;
    private final NgnMediaType mediaType;
    private final String phrase;

    public NgnInviteEventArgs(long sessionId, NgnInviteEventTypes eventType, NgnMediaType mediaType, String phrase) {
        this.sessionId = sessionId;
        this.eventType = eventType;
        this.mediaType = mediaType;
        this.phrase = phrase;
    }

    protected NgnInviteEventArgs(Parcel in) {
        sessionId = in.readLong();
        eventType = NgnInviteEventTypes.valueOf(in.readString());
        mediaType = NgnMediaType.valueOf(in.readString());
        phrase = in.readString();
    }

    public long getSessionId() {
        return sessionId;
    }

    public NgnInviteEventTypes getEventType() {
        return eventType;
    }

    public NgnMediaType getMediaType() {
        return mediaType;
    }

    public String getPhrase() {
        return phrase;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sessionId);
        dest.writeString(eventType.name());
        dest.writeString(mediaType.name());
        dest.writeString(phrase);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NgnInviteEventArgs> CREATOR = new Creator<NgnInviteEventArgs>() {
        @Override
        public NgnInviteEventArgs createFromParcel(Parcel in) {
            return new NgnInviteEventArgs(in);
        }

        @Override
        public NgnInviteEventArgs[] newArray(int size) {
            return new NgnInviteEventArgs[size];
        }
    };
}
