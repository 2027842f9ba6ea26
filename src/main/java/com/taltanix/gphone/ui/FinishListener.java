/*
 * Closes the activity when its view is clicked, after routing the click through AopClickAspect.
 * onClick builds a join point from the static part prepared at class load and calls beforePoint.
 * It then passes a closure over onClickBody to onViewClicked.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FinishListener implements View.OnClickListener {
    final GphoneActivity activity;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    FinishListener(GphoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once from the static initializer, so clickJoinPoint is set before any onClick can use
     * it.
     */
    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", FinishListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.FinishListener", "android.view.View", "v",
                "", "void"), 1497);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new FinishClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Calls finish on the owning activity; the view and join point are not read.
     */
    static final void onClickBody(FinishListener listener, View view, JoinPoint point) {
        listener.activity.finish();
    }
}
