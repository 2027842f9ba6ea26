/*
 * Ends the current call on click by calling the activity's hangUp, after the click is reported to
 * AopClickAspect as a join point. The join point's static part is built once in the static
 * initializer and shared by all instances.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RetryListener implements View.OnClickListener {
    final GphoneActivity activity;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    RetryListener(final GphoneActivity parent) {
        activity = parent;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", RetryListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.RetryListener", "android.view.View", "v",
                "", "void"), 1314);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new RetryClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Same action as StepListener's body; neither the view nor the join point is read.
     */
    static final void onClickBody(RetryListener listener, View view, JoinPoint point) {
        listener.activity.hangUp();
    }
}
