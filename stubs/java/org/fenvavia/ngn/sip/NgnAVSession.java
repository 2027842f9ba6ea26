// Stand-in for org.fenvavia.ngn.sip.NgnAVSession (SIP engine, not served; the native call and media
// stack is not rebuilt): keeps this process's audio/video calls and their state, sends the engine's
// invite broadcast for each change, records ended calls in the history and drives the video producer.
package org.fenvavia.ngn.sip;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.events.NgnInviteEventArgs;
import org.fenvavia.ngn.events.NgnInviteEventTypes;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.media.NgnProxyVideoProducerAdaptor;
import org.fenvavia.ngn.model.NgnHistoryAVCallEvent;
import org.fenvavia.ngn.model.NgnHistoryEvent;
import org.fenvavia.ngn.utils.OnSpeakerChangerListener;
import org.fenvavia.tinyWRAP.ProxyVideoProducer;
import org.fenvavia.tinyWRAP.SipStack;

public class NgnAVSession extends NgnInviteSession {
    private static final Map<Long, NgnAVSession> SESSIONS = new LinkedHashMap<>();

    private final SipStack stack;
    private final boolean outgoing;
    private final NgnRemoteDeviceInfo remoteDeviceInfo = new NgnRemoteDeviceInfo();
    private Context context;
    private boolean localHeld;
    private boolean speakerOn;
    private boolean sendingVideo = true;
    private long startTime;
    private boolean connected;
    private OnSpeakerChangerListener speakerListener;
    private final StringBuilder sentDtmf = new StringBuilder();
    private NgnProxyVideoProducerAdaptor videoProducer;

    protected NgnAVSession(SipStack stack, NgnMediaType mediaType, boolean outgoing) {
        super(mediaType);
        this.stack = stack;
        this.outgoing = outgoing;
        synchronized (SESSIONS) {
            SESSIONS.put(getId(), this);
        }
    }

    public static NgnAVSession createOutgoingSession(SipStack stack, NgnMediaType mediaType) {
        return new NgnAVSession(stack, mediaType, true);
    }

    /** A call that arrived from remoteUri; it rings until acceptCall or hangUpCall. */
    public static NgnAVSession takeIncomingSession(SipStack stack, NgnMediaType mediaType, String remoteUri) {
        NgnAVSession session = new NgnAVSession(stack, mediaType, false);
        session.setRemotePartyUri(remoteUri);
        session.changeState(InviteState.INCOMING, NgnInviteEventTypes.INCOMING, null);
        return session;
    }

    public static NgnAVSession getSession(long id) {
        synchronized (SESSIONS) {
            return SESSIONS.get(id);
        }
    }

    public static boolean hasActiveSession() {
        synchronized (SESSIONS) {
            for (NgnAVSession session : SESSIONS.values()) {
                if (session.isActive()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static NgnAVSession getFirstActiveCallAndNot(long id) {
        synchronized (SESSIONS) {
            for (NgnAVSession session : SESSIONS.values()) {
                if (session.getId() != id && session.isActive() && session.getState() == InviteState.INCALL) {
                    return session;
                }
            }
            return null;
        }
    }

    public boolean makeCall(String remoteUri) {
        if (!outgoing || getState() != InviteState.NONE) {
            return false;
        }
        setRemotePartyUri(remoteUri);
        setConnectionState(ConnectionState.CONNECTING);
        changeState(InviteState.INPROGRESS, NgnInviteEventTypes.INPROGRESS, null);
        return true;
    }

    /** The remote party answers an outgoing call (its 200 OK arrives). */
    public boolean remoteAccepted() {
        if (!outgoing || getState() != InviteState.INPROGRESS && getState() != InviteState.REMOTE_RINGING) {
            return false;
        }
        connected = true;
        startTime = System.currentTimeMillis();
        setConnectionState(ConnectionState.CONNECTED);
        changeState(InviteState.INCALL, NgnInviteEventTypes.CONNECTED, null);
        return true;
    }

    public boolean acceptCall() {
        if (getState() != InviteState.INCOMING && getState() != InviteState.REMOTE_RINGING) {
            return false;
        }
        connected = true;
        startTime = System.currentTimeMillis();
        setConnectionState(ConnectionState.CONNECTED);
        changeState(InviteState.INCALL, NgnInviteEventTypes.CONNECTED, null);
        return true;
    }

    public boolean hangUpCall() {
        if (!isActive()) {
            return false;
        }
        setConnectionState(ConnectionState.TERMINATED);
        NgnHistoryAVCallEvent event = new NgnHistoryAVCallEvent(
                getMediaType() == NgnMediaType.AudioVideo || getMediaType() == NgnMediaType.Video, getRemotePartyUri());
        event.setStartTime(connected ? startTime : System.currentTimeMillis());
        event.setEndTime(System.currentTimeMillis());
        event.setStatus(outgoing ? NgnHistoryEvent.StatusType.Outgoing
                : connected ? NgnHistoryEvent.StatusType.Incoming : NgnHistoryEvent.StatusType.Missed);
        changeState(InviteState.TERMINATED, NgnInviteEventTypes.TERMINATED, "Call Terminated");
        synchronized (SESSIONS) {
            SESSIONS.remove(getId());
        }
        if (videoProducer != null) {
            videoProducer.invalidate();
        }
        NgnEngine.getInstance().getHistoryService().addEvent(event);
        return true;
    }

    public boolean holdCall() {
        if (getState() != InviteState.INCALL) {
            return false;
        }
        localHeld = true;
        broadcast(NgnInviteEventTypes.LOCAL_HOLD_OK, null);
        return true;
    }

    public boolean resumeCall() {
        if (!localHeld) {
            return false;
        }
        localHeld = false;
        broadcast(NgnInviteEventTypes.LOCAL_RESUME_OK, null);
        return true;
    }

    public boolean isLocalHeld() {
        return localHeld;
    }

    /** Sends a DTMF digit (0-9, 10 = '*', 11 = '#') while the call is up. */
    public boolean sendDTMF(int digit) {
        if (getState() != InviteState.INCALL || digit < 0 || digit > 15) {
            return false;
        }
        sentDtmf.append("0123456789*#ABCD".charAt(digit));
        return true;
    }

    /** The DTMF digits sent in this call so far. */
    public String getSentDtmf() {
        return sentDtmf.toString();
    }

    public boolean sendInfo(String content, String contentType) {
        return getState() == InviteState.INCALL && content != null;
    }

    public void setSpeakerphoneOn(boolean on) {
        speakerOn = on;
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
        if (speakerListener != null) {
            speakerListener.onSpeakerChange(on);
        }
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setOnSpeakerChangerListener(OnSpeakerChangerListener listener) {
        this.speakerListener = listener;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        if (videoProducer != null) {
            videoProducer.setContext(context);
        }
    }

    public boolean isSendingVideo() {
        return sendingVideo;
    }

    public void setSendingVideo(boolean sendingVideo) {
        this.sendingVideo = sendingVideo;
    }

    public View startVideoProducerPreview() {
        return producer().startPreview(context);
    }

    /** The remote video; none arrives without the media stack. */
    public View startVideoConsumerPreview() {
        return null;
    }

    public int compensCamRotation(boolean preview) {
        return producer().compensCamRotation(preview);
    }

    public boolean setRotation(int rotation) {
        return producer().setRotation(rotation);
    }

    public void toggleCamera() {
        producer().toggleCamera();
    }

    public void pushBlankPacket() {
        producer().pushBlankPacket();
    }

    public void setOnBlank(boolean onBlank) {
        producer().setmOnBlank(onBlank);
    }

    public boolean isSecure() {
        return false;
    }

    public long getStartTime() {
        return startTime;
    }

    public NgnRemoteDeviceInfo getRemoteDeviceInfo() {
        return remoteDeviceInfo;
    }

    private NgnProxyVideoProducerAdaptor producer() {
        if (videoProducer == null) {
            videoProducer = new NgnProxyVideoProducerAdaptor(BigInteger.valueOf(getId()), new ProxyVideoProducer());
            videoProducer.setSipSessionId(getId());
            videoProducer.setContext(context);
        }
        return videoProducer;
    }

    private void changeState(InviteState state, NgnInviteEventTypes type, String phrase) {
        setState(state);
        broadcast(type, phrase);
    }

    private void broadcast(NgnInviteEventTypes type, String phrase) {
        Intent intent = new Intent(NgnInviteEventArgs.ACTION_INVITE_EVENT);
        intent.putExtra(NgnInviteEventArgs.EXTRA_EMBEDDED, new NgnInviteEventArgs(getId(), type, getMediaType(), phrase));
        Utils.getApp().sendBroadcast(intent);
    }
}
