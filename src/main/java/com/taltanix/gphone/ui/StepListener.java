/*
 * Ends the current call on click by calling the activity's hangUp. The click is first passed
 * through AopClickAspect as a join point. The static join-point part is created once at class load
 * and reused for every click.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StepListener implements View.OnClickListener {
    final GphoneActivity activity;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    StepListener(final GphoneActivity parent) {
        activity = parent;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", StepListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.StepListener", "android.view.View", "v",
                "", "void"), 1148);
    }

    @Override
    public void onClick(View view) {
        // Every click builds a new join point from the shared static part. This listener is both
        // its this and its target, and the view is its argument.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new StepClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only hangUp is called; view and point go unused.
     */
    static final void onClickBody(StepListener listener, View view, JoinPoint point) {
        listener.activity.hangUp();
    }
}
