/*
 * Closes the announcement activity when its back button is clicked, sending the click through
 * AopClickAspect. onClick builds a join point from the static part prepared once in the class
 * initializer and passes it to beforePoint. It then packs this listener, the view and the join
 * point into an OnClickClosure and hands the linked result to onViewClicked. finish runs only if
 * the aspect invokes that closure, which calls onBackClicked.
 */
package com.taltanix.emergency.ui.announcement;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final AnnouncementWebViewActivity activity;

    static {
        initJoinPoints();
    }

    BackClickListener(AnnouncementWebViewActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("SourceFile", BackClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig( "1","onClick", "com.taltanix.emergency.ui.announcement.BackClickListener", "android.view.View", "v", "", "void"), 76);
    }

    static final void onBackClicked(BackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);
        AopClickAspect varWar = AopClickAspect.aspectOf();
        // The slot order, 0 listener, 1 view, 2 join point, must match the casts in
        // OnClickClosure.run.
        Object[] closureState = new Object[3];
        closureState[0] = this;
        closureState[1] = view;
        closureState[2] = joinPoint;
        Object joinPointExucte = new OnClickClosure(closureState).linkClosureAndJoinPoint(69648);
        varWar.onViewClicked((ProceedingJoinPoint) joinPointExucte);
    }
}
