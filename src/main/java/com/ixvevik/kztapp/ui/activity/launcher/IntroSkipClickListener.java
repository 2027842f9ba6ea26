/*
 * Handles the skip button on the last intro page in the same way as the finish listener: it builds
 * a join point, notifies AopClickAspect, and passes an IntroSkipClosure to onViewClicked.
 * skipIntro, reached only through that closure, hides the intro, stores isFirst as false and
 * starts the countdown.
 */
package com.ixvevik.kztapp.ui.activity.launcher;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class IntroSkipClickListener implements View.OnClickListener {

    final SplashActivity activity;

    IntroSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        // The element order must match the casts in IntroSkipClosure.run.
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.onViewClicked(new IntroSkipClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SplashActivity.java", IntroSkipClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.activity.launcher.IntroSkipClickListener", "android.view.View", "v", "", "void"), 125);
    }

    static {
        // The field declared below has no initializer, so the value assigned here when the class
        // loads is kept.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPointPart;

    static final void skipIntro(IntroSkipClickListener l, View v, JoinPoint joinPoint) {
//        去掉引导页
        l.activity.introductoryLayout.setVisibility(View.GONE);

        // 不是第一次启动了
        l.activity.prefs.edit().putBoolean("isFirst", false).commit();
//        显示计时
        l.activity.startSkipCountdown();
    }
}
