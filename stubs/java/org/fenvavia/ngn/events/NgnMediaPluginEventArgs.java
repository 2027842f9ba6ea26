// Stand-in for org.fenvavia.ngn.events.NgnMediaPluginEventArgs (SIP engine, not served): the extra of
// the broadcast sent when a media plugin (camera, audio) of a call changes state.
package org.fenvavia.ngn.events;

import android.os.Parcel;
import android.os.Parcelable;

public class NgnMediaPluginEventArgs implements Parcelable {
    public static final String ACTION_MEDIA_PLUGIN_EVENT = "org.fenvavia.ngn.NgnMediaPluginEventArgs.ACTION_MEDIA_PLUGIN_EVENT";
    public static final String EXTRA_EMBEDDED = "EXTRA_EMBEDDED";

    private final long pluginId;
    private final NgnMediaPluginEventTypes eventType;

    public NgnMediaPluginEventArgs(long pluginId, NgnMediaPluginEventTypes eventType) {
        this.pluginId = pluginId;
        this.eventType = eventType;
    }

    protected NgnMediaPluginEventArgs(Parcel in) {
        pluginId = in.readLong();
        eventType = NgnMediaPluginEventTypes.valueOf(in.readString());
    }

    public long getPluginId() {
        return pluginId;
    }

    public NgnMediaPluginEventTypes getEventType() {
        return eventType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pluginId);
        dest.writeString(eventType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NgnMediaPluginEventArgs> CREATOR = new Creator<NgnMediaPluginEventArgs>() {
        @Override
        public NgnMediaPluginEventArgs createFromParcel(Parcel in) {
            return new NgnMediaPluginEventArgs(in);
        }

        @Override
        public NgnMediaPluginEventArgs[] newArray(int size) {
            return new NgnMediaPluginEventArgs[size];
        }
    };
}
