// Stand-in for org.fenvavia.ngn.model.NgnHistoryEvent (SIP engine, not served): one entry of the call history.
package org.fenvavia.ngn.model;

import org.fenvavia.ngn.media.NgnMediaType;

public abstract class NgnHistoryEvent {
    public enum StatusType {
        Outgoing, Incoming, Missed, Failed
    }

    private final NgnMediaType mediaType;
    private final String remoteParty;
    private String displayName;
    private long startTime;
    private long endTime;
    private boolean seen;
    private StatusType status;

    protected NgnHistoryEvent(NgnMediaType mediaType, String remoteParty) {
        this.mediaType = mediaType;
        this.remoteParty = remoteParty;
        this.startTime = System.currentTimeMillis();
        this.endTime = startTime;
    }

    public NgnMediaType getMediaType() {
        return mediaType;
    }

    public String getRemoteParty() {
        return remoteParty;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }
}
