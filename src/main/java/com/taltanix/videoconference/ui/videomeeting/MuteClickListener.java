/*
 * Toggles one participant's mute state from its row button. onClick wraps this listener, the view
 * and the join point in a MuteClickClosure for the aspect's onViewClicked, and performMute takes
 * those same values in that order. The static initializer sets clickJoinPoint at class load,
 * before any click.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.videoconference.data.MeetingApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MuteClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickAspect.onViewClicked(new MuteClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    final VideoMeetingAdapter adapter;
    final ParticipantsInfo info;

    MuteClickListener(VideoMeetingAdapter adapter, ParticipantsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    static final void performMute(MuteClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        // Reads the mute flag captured when the row was bound. A value of 0 sends
        // setForbiddenWords with MuteResultListener, and any other value sends liftParticipant
        // with UnmuteResultListener, both keyed by conferenceId and participant id. info itself is
        // not changed here.
        if(clickListener.info.getMute()==0) {
            MeetingApi.getInstance().setForbiddenWords(new MuteResultListener(clickListener), clickListener.adapter.conferenceId,clickListener.info.getParticipantId());
        }else {
            MeetingApi.getInstance().liftParticipant(new UnmuteResultListener(clickListener), clickListener.adapter.conferenceId,clickListener.info.getParticipantId());
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", MuteClickListener.class);
        // The signature strings and number are passed to the factory as they stand.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.MuteClickListener", "android.view.View", "v", "", "void"), 229);
    }
}
