/*
 * Handles the finish button on the last intro page. onClick wraps the click in an AspectJ join
 * point, passes it to AopClickAspect.beforePoint, then hands onViewClicked an IntroFinishClosure
 * that holds the listener, the view and the join point. finishIntro does the real work only when
 * that closure runs: it hides the intro, stores isFirst as false and starts the countdown.
 */
package com.ixvevik.kztapp.ui.activity.launcher;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class IntroFinishClickListener implements View.OnClickListener {

    final SplashActivity activity;

    IntroFinishClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        // The element order must match the casts in IntroFinishClosure.run.
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.onViewClicked(new IntroFinishClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SplashActivity.java", IntroFinishClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.activity.launcher.IntroFinishClickListener", "android.view.View", "v", "", "void"), 117);
    }

    static {
        // The field declared below has no initializer, so the value assigned here when the class
        // loads is kept.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPointPart;

    static final void finishIntro(IntroFinishClickListener l, View v, JoinPoint joinPoint) {
//        去掉引导页
        l.activity.introductoryLayout.setVisibility(View.GONE);

        // 记录不是第一次启动了
        l.activity.prefs.edit().putBoolean("isFirst", false).commit();

//        显示计时
        l.activity.startSkipCountdown();
    }
}
