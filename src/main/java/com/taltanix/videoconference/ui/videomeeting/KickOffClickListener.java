/*
 * Removes one participant from the conference when its kick button is pressed. onClick hands this
 * listener, the view and the join point to the aspect's onViewClicked inside a
 * KickOffClickClosure, and performKickOff takes those values in the same order. The static
 * initializer sets clickJoinPoint at class load.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.videoconference.data.MeetingApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class KickOffClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickAspect.onViewClicked(new KickOffClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    final VideoMeetingAdapter adapter;
    final ParticipantsInfo info;

    KickOffClickListener(VideoMeetingAdapter adapter, ParticipantsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    static final void performKickOff(KickOffClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        // The request is sent with conferenceId and the row's participant id, with no check of the
        // participant's state first.
        MeetingApi.getInstance().requestKick(new KickOffResultListener(clickListener), clickListener.adapter.conferenceId,clickListener.info.getParticipantId());
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", KickOffClickListener.class);
        // The signature strings and number are passed to the factory as they stand.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.KickOffClickListener", "android.view.View", "v", "", "void"), 335);
    }
}
