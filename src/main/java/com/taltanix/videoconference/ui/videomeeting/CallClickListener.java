/*
 * Invites or calls the participant of one row when its call button is pressed. onClick does no
 * work of its own: it builds a join point from the static clickJoinPoint and runs the aspect's
 * beforePoint. It then passes this listener, the view and the join point to onViewClicked, wrapped
 * in a CallClickClosure. performCall takes those same three values in that order and holds the
 * call logic.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.data.MeetingApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CallClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickAspect.onViewClicked(new CallClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    final VideoMeetingAdapter adapter;
    final ParticipantsInfo info;

    CallClickListener(VideoMeetingAdapter adapter, ParticipantsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    /**
     * Another person's device is invited to the meeting under meetingId, and the reply goes to
     * CallResultListener. The user's own device instead dials conferenceId as an audio-video call
     * through the phone API.
     */
    static final void performCall(CallClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        if (!clickListener.adapter.isMyDevice(clickListener.info)) {
            MeetingApi.getInstance().inviteParticipant(new CallResultListener(clickListener), clickListener.adapter.meetingId, clickListener.info.getDevice());
        } else {
            if (Api.getApiPhone() != null) {
                Api.getApiPhone().makeCall(clickListener.adapter.activity, clickListener.adapter.conferenceId, GPhoneMediaType.AudioVideo);
                // onDone runs as soon as makeCall returns, without waiting for any reply.
                if (clickListener.adapter.listener != null)
                    clickListener.adapter.listener.onDone();
            } else {
                // With no phone API, only a centered toast shows: no call is placed and the
                // listener is not notified.
                UiUtils.showCenterToast(clickListener.adapter.activity.getResources().getString(R.string.video_conference_gphone_unavalable));
            }
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Runs when the class loads, so clickJoinPoint is set before any onClick can use it.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", CallClickListener.class);
        // The signature strings and number are passed to the factory as they stand.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.CallClickListener", "android.view.View", "v", "", "void"), 181);
    }
}
