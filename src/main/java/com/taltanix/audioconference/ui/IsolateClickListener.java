/*
 * Handles a click on one row's isolate button. onClick routes the click through AopClickAspect,
 * and an IsolateClosure carries the call on to onIsolateClicked. That method checks the row
 * position and then either isolates the member or recovers them from isolation. Which call it
 * makes depends on the member's current isolate value, and the reply goes to the adapter's
 * matching result listener.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class IsolateClickListener implements View.OnClickListener {
    final ConferenceMemberAdapter adapter;
    final int position;

    IsolateClickListener(ConferenceMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile", IsolateClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.IsolateClickListener", "android.view.View", "v", "", "void"), 267);
    }

    @Override
    public void onClick(View v) {
        // A new join point per click ties this listener and the view to the static part built once
        // in initPointcut.
        JoinPoint joinPoint = Factory.makeJP(IsolateClickListener.joinPoint, this, this, v);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);

        AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        Object[] objects = {this, v, joinPoint};
        // The body runs only when the aspect runs the closure; the array order must match the
        // casts in IsolateClosure.run.
        aopClickAspect.onViewClicked(new IsolateClosure(objects).linkClosureAndJoinPoint(69648));
    }

    static final void onIsolateClicked(IsolateClickListener listener, View v, JoinPoint joinPoint) {
        // The tag is the position that getView set during the same bind as this listener, so the
        // check passes for clicks on the current binding.
        int tagPos = ((int) v.getTag());
        int curPos = listener.position;

        if(tagPos == curPos)
        {
            ConferenceMemberStateItem info = listener.adapter.items.get(listener.position);
            // The phone number, not the contact id, identifies the member in the isolate and
            // recover requests.
            String accNumber = info.getPhoneNumber();

            // An isolate value of 0 sends insulateContactInConference, and any other value sends
            // recoverContactInConference.
            if(info.getIsolate() == 0) {
                Api.getApiAudioConference().insulateContactInConference(listener.adapter.conferenceId,
                        accNumber, listener.adapter.isolateResultListener);
            } else {
                Api.getApiAudioConference().recoverContactInConference(listener.adapter.conferenceId,
                        accNumber, listener.adapter.recoverIsolationResultListener);
            }

        }
    }
}
