/*
 * Handles a click on a row's isolate button through the same AspectJ wrapping as the other row
 * buttons. onClick builds the join point, notifies AopClickAspect, and passes an IsolateClosure2
 * whose run calls toggleIsolate. toggleIsolate sends isolate or recover for the member's phone
 * number, depending on the member's current isolate value.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class IsolateClickListener2 implements View.OnClickListener {
    final int position;
    final ConferenceMemberAdapter2 adapter;

    IsolateClickListener2(ConferenceMemberAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.onViewClicked(new IsolateClosure2(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static block below fills this in after the null initializer runs, because it follows
     * this field in the text.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {initPointcut();}

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile",IsolateClickListener2.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.IsolateClickListener2", "android.view.View", "v", "", "void"), 283);
    }

    static final void toggleIsolate(IsolateClickListener2 host, View v, JoinPoint point) {
        // The tag is the Integer position the adapter set on this bind. It must equal this
        // listener's position, or the click is ignored.
        int currentSelectedPosition = (Integer) v.getTag();
        // 仅处理与本监听器位置一致的按钮
        if (currentSelectedPosition == host.position) {
            ConferenceMemberStateItem target = host.adapter.members.get(host.position);

            String mobile = target.getPhoneNumber();

            // Only 0 counts as not isolated. For example, 0 sends isolate with isolateListener,
            // and 1 or any other value sends recover with recoverIsolateListener.
            if (target.getIsolate() == 0) {
                Api.getApiAudioConference().insulateContactInConference(host.adapter.conferenceId, mobile, host.adapter.isolateListener);
            } else {
                Api.getApiAudioConference().recoverContactInConference(host.adapter.conferenceId, mobile, host.adapter.recoverIsolateListener);
            }
        }
    }
}
