/*
 * Holds or resumes the call on click through the activity's toggleHold, after passing the click to
 * AopClickAspect as a join point. The join point's static part is built once when the class loads
 * and reused for every instance.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HoldListener implements View.OnClickListener {
    final GphoneActivity activity;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }


    HoldListener(final GphoneActivity parent) {
        activity = parent;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", HoldListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.HoldListener", "android.view.View", "v",
                "", "void"), 1157);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new HoldClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only triggers toggleHold; the view and join point are unused. DtmfKeyListener and
     * MuteCheckListener read session.isLocalHeld to change what they do.
     */
    static final void onClickBody(HoldListener listener, View view, JoinPoint point) {
        listener.activity.toggleHold();
    }
}
