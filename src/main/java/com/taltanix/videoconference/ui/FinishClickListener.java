/*
 * Handles the back button of VideoConfStreamSettingActivity. onClick routes the click through
 * AopClickAspect in the same way as AddStreamClickListener, with a FinishClickClosure.
 * onFinishClicked simply closes the activity.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FinishClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    /**
     * Kept only so onFinishClicked can finish this activity.
     */
    final VideoConfStreamSettingActivity activity;

    static {
        initJoinPoint();
    }

    FinishClickListener(VideoConfStreamSettingActivity videoConfStreamSettingActivity) {
        this.activity = videoConfStreamSettingActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", FinishClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.FinishClickListener", "android.view.View", "v", "", "void"), 101);
    }

    @Override
    public void onClick(View view) {
        // Click handling is routed through the AspectJ click aspect
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
        AopClickAspect beforeAspect = AopClickAspect.aspectOf();
        beforeAspect.beforePoint(joinPoint);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickAspect.onViewClicked(new FinishClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    static final void onFinishClicked(FinishClickListener listener, View view, JoinPoint joinPoint) {
        // Nothing is saved here; every change was already stored in onActivityResult, so closing
        // loses no edits.
        listener.activity.finish();
    }
}
