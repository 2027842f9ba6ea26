/*
 * Toggles the call's mute state on click by calling the activity's toggleMute. The click is first
 * wrapped in an AspectJ join point and passed to AopClickAspect. The static join-point part is
 * prepared once when the class loads.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ResetListener implements View.OnClickListener {
    final GphoneActivity activity;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    ResetListener(final GphoneActivity parent) {
        activity = parent;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", ResetListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.ResetListener", "android.view.View", "v",
                "", "void"), 1549);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new ResetClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike MuteCheckListener, this calls toggleMute without checking whether the call is held
     * locally.
     */
    static final void onClickBody(ResetListener listener, View view, JoinPoint point) {
        listener.activity.toggleMute();
    }
}
