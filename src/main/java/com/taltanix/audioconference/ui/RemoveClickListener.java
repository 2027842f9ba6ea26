/*
 * Handles a click on one row's remove button. onClick routes the click through AopClickAspect, and
 * a RemoveClosure carries the call on to onRemoveClicked. That method checks the row position and
 * asks the conference API to remove the member. On success, removeResultListener refreshes the
 * conference info.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemoveClickListener implements View.OnClickListener {
    final ConferenceMemberAdapter adapter;
    final int position;

    RemoveClickListener(ConferenceMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile", RemoveClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.RemoveClickListener", "android.view.View", "v", "", "void"),
                295);
    }

    @Override
    public void onClick(View v) {
        // A new join point per click ties this listener and the clicked view to the static part
        // shared by the class.
        JoinPoint joinPoint = Factory.makeJP(RemoveClickListener.joinPoint, this, this, v);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);
        AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        Object[] objects = {this, v, joinPoint};
        // The body runs only when the aspect runs the closure; the state order must match the
        // casts in RemoveClosure.run.
        aopClickAspect.onViewClicked(new RemoveClosure(objects).linkClosureAndJoinPoint(69648));

    }

    static final void onRemoveClicked(RemoveClickListener listener, View v, JoinPoint joinPoint) {
        // Unboxes the Integer tag that getView set, and it is compared with the position this
        // listener was built with.
        int tagPos = ((int) v.getTag());
        int curPos = listener.position;

        if(tagPos == curPos)
        {
            ConferenceMemberStateItem info = listener.adapter.items.get(listener.position);
            // The member is removed by phone number; no confirmation step comes before the
            // request.
            String accNumber = info.getPhoneNumber();
            Api.getApiAudioConference().removeContactInConference(listener.adapter.conferenceId,
                    accNumber, listener.adapter.removeResultListener);
        }
    }
}
