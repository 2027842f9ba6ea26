/*
 * Handles a click on one row's mute button. As with the other row listeners, onClick routes the
 * click through AopClickAspect, and a MuteClosure carries the call on to onMuteClicked. That
 * method checks that the button still belongs to this row. It then sends a mute or an unmute
 * request for the member, with the adapter's matching result listener.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MuteClickListener implements View.OnClickListener {
    final ConferenceMemberAdapter adapter;
    final int position;

    MuteClickListener(ConferenceMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile", MuteClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.MuteClickListener", "android.view.View", "v", "", "void"), 240);
    }

    @Override
    public void onClick(View v) {
        // A new join point per click ties this listener and the view to the class-wide static part
        // built in initPointcut.
        JoinPoint joinPoint = Factory.makeJP(MuteClickListener.joinPoint, this, this, v);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);

        AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        Object[] objects = {this, v, joinPoint};
        // The body runs only if the aspect runs the closure; the state order must match the casts
        // in MuteClosure.run.
        aopClickAspect.onViewClicked(new MuteClosure(objects).linkClosureAndJoinPoint(69648));

    }
    static final void onMuteClicked(MuteClickListener listener, View v, JoinPoint joinPoint) {
        // Unboxes the Integer tag that getView set; it matches position unless the button was
        // bound again with other values.
        int tagPos = ((int) v.getTag());
        int curPos = listener.position;

        if(tagPos == curPos)
        {
            ConferenceMemberStateItem info = listener.adapter.items.get(listener.position);
            // The phone number, not the contact id, identifies the member to the conference API.
            String accNumber = info.getPhoneNumber();

            // A mute value of 0 sends a mute request, and any other value, for example 1, sends an
            // unmute request.
            if(info.getMute() == 0) {
                Api.getApiAudioConference().muteContactInConference(listener.adapter.conferenceId,
                        accNumber, listener.adapter.muteResultListener);
            } else {
                Api.getApiAudioConference().unMuteContactInConference(listener.adapter.conferenceId,
                        accNumber, listener.adapter.unmuteResultListener);
            }

        }
    }
}
