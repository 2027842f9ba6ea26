/*
 * Handles a click on a row's mute button. As with the invite button, onClick only builds an
 * AspectJ join point, calls AopClickAspect's beforePoint, and passes a MuteClosure2 to
 * onViewClicked. The closure's run calls toggleMute, which picks mute or unmute from the member's
 * current state and sends the request with the member's phone number as the identifier.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MuteClickListener2 implements View.OnClickListener {
    final int position;
    final ConferenceMemberAdapter2 adapter;

    MuteClickListener2(ConferenceMemberAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.onViewClicked(new MuteClosure2(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set by the static block below, which runs after this null initializer because of its text
     * order. It must stay below this field.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {initPointcut();}

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile",MuteClickListener2.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.MuteClickListener2", "android.view.View", "v", "", "void"), 256);
    }

    static final void toggleMute(MuteClickListener2 host, View v, JoinPoint point) {
        // The adapter sets this Integer tag on every bind. The position check ignores clicks that
        // reach a listener built for another row.
        int currentSelectedPosition = (Integer) v.getTag();
        // 仅处理与本监听器位置一致的按钮
        if (currentSelectedPosition == host.position) {
            ConferenceMemberStateItem target = host.adapter.members.get(host.position);

            String mobile = target.getPhoneNumber();
            // Only 0 counts as unmuted. For example, a mute value of 0 sends mute with
            // muteListener, while 1, or any other value, sends unmute with unmuteListener.
            if (target.getMute() == 0) {
                Api.getApiAudioConference().muteContactInConference(host.adapter.conferenceId, mobile, host.adapter.muteListener);
            } else {
                Api.getApiAudioConference().unMuteContactInConference(host.adapter.conferenceId, mobile, host.adapter.unmuteListener);
            }
        }
    }
}
