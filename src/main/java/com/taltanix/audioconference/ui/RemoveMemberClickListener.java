/*
 * Handles a click on a row's kick-out button. onClick wraps the click in an AspectJ join point,
 * notifies AopClickAspect, and passes a RemoveMemberClosure whose run calls removeMember.
 * removeMember asks the server to remove the member, identified by phone number, and the result
 * goes to the adapter's kickOutListener.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemoveMemberClickListener implements View.OnClickListener {
    final int position;
    final ConferenceMemberAdapter2 adapter;

    RemoveMemberClickListener(ConferenceMemberAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.onViewClicked(new RemoveMemberClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Filled by the static block below, which runs after this null initializer because it comes
     * later in the text.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {initPointcut();}

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile",RemoveMemberClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.RemoveMemberClickListener", "android.view.View", "v", "", "void"), 311);
    }

    static final void removeMember(RemoveMemberClickListener host, View v, JoinPoint point) {
        // Same tag-and-position check as the other row buttons, so only a listener built for this
        // row acts on the click.
        int currentSelectedPosition = (Integer) v.getTag();
        // 仅处理与本监听器位置一致的按钮
        if (currentSelectedPosition == host.position) {
            // Reads the member from the adapter's current list at click time. If the list has
            // shrunk since this row was bound, this get can throw.
            String mobile = host.adapter.members.get(host.position).getPhoneNumber();
            Api.getApiAudioConference().removeContactInConference(host.adapter.conferenceId, mobile, host.adapter.kickOutListener);
        }
    }
}
