// Stand-in for org.fenvavia.ngn.sip.NgnInviteSession (SIP engine, not served): state, media type and
// remote party of an INVITE session.
package org.fenvavia.ngn.sip;

import org.fenvavia.ngn.media.NgnMediaType;

public abstract class NgnInviteSession extends NgnSipSession {
    public enum InviteState {
        NONE, INCOMING, INPROGRESS, REMOTE_RINGING, EARLY_MEDIA, INCALL, TERMINATING, TERMINATED
    }

    private InviteState state = InviteState.NONE;
    private NgnMediaType mediaType;
    private String remotePartyUri;

    protected NgnInviteSession(NgnMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public InviteState getState() {
        return state;
    }

    protected void setState(InviteState state) {
        this.state = state;
    }

    public NgnMediaType getMediaType() {
        return mediaType;
    }

    protected void setMediaType(NgnMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getRemotePartyUri() {
        return remotePartyUri;
    }

    public void setRemotePartyUri(String remotePartyUri) {
        this.remotePartyUri = remotePartyUri;
    }

    public boolean isActive() {
        return state != InviteState.NONE && state != InviteState.TERMINATING && state != InviteState.TERMINATED;
    }
}
