/*
 * Toggles one participant's isolation from its row button. onClick passes this listener, the view
 * and the join point to the aspect's onViewClicked inside an IsolateClickClosure, and
 * performIsolate takes the same values in that order. clickJoinPoint is filled by the static
 * initializer when the class loads.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.videoconference.data.MeetingApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class IsolateClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickAspect.onViewClicked(new IsolateClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    final VideoMeetingAdapter adapter;
    final ParticipantsInfo info;

    IsolateClickListener(VideoMeetingAdapter adapter, ParticipantsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    static final void performIsolate(IsolateClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        // A silence flag of 1 sends unmuteParticipant with IsolateRecoveryResultListener; any
        // other value sends muteParticipant with IsolateResultListener. Isolation goes through
        // these mute calls, while the mute button uses setForbiddenWords and liftParticipant, so
        // keep the two pairs apart when changing either.
        if (clickListener.info.getSilence() == 1) {
            MeetingApi.getInstance().unmuteParticipant(new IsolateRecoveryResultListener(clickListener), clickListener.adapter.conferenceId, clickListener.info.getParticipantId());
        } else {
            MeetingApi.getInstance().muteParticipant(new IsolateResultListener(clickListener), clickListener.adapter.conferenceId, clickListener.info.getParticipantId());
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", IsolateClickListener.class);
        // The signature strings and number are passed to the factory as they stand.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.IsolateClickListener", "android.view.View", "v", "", "void"), 282);
    }
}
