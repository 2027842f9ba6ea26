/*
 * Handles taps on a participant row's remove control. Each click passes through AopClickAspect to
 * handleClick, which finds the row's position in the activity's list view, removes that entry from
 * participants and calls refreshList to redraw the list and count.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParticipantRemoveListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;

    /**
     * Kept so handleClick can reach the activity's listView, participants and refreshList.
     */
    final  VideoConferenceParticipantsListActivity activity;

    static { initPointcut(); }

    ParticipantRemoveListener(VideoConferenceParticipantsListActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile", ParticipantRemoveListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.ParticipantRemoveListener", "android.view.View", "v", "", "void"),  125);
    }

    //点击经AopClickAspect处理后交给handleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        aspect.onViewClicked(new ParticipantRemoveClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ParticipantRemoveListener listener, View v, JoinPoint joinPoint) {
        // Only clicks on the holder view act; other ids are ignored.
        if (v.getId() == R.id.holder) {
            int position = listener.activity.listView.getPositionForView(v);
            // getPositionForView returns -1 when the view is not in the list, and that case is
            // skipped. Positions match participants because refreshList fills the adapter in list
            // order: removing position 1 from [me, A, B] leaves [me, B] with a count of 2.
            if (position != -1) {
                listener.activity.participants.remove(position);
                listener.activity.refreshList();
            }
        }
    }
}
