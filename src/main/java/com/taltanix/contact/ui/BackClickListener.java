/*
 * Click listener for the back control of FragmentContentActivity that finishes the activity. It
 * follows the same AspectJ pattern as the other click listeners: onClick builds a join point from
 * a static part made once in the class initializer. It then passes the click to AopClickAspect
 * wrapped in FragmentContentInnerClickClosure, and the work itself is in the static handleClick.
 */
package com.taltanix.contact.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * FragmentContentActivity后退操作的回调接口监听器
 */

class BackClickListener implements View.OnClickListener {

    final FragmentContentActivity fragmentActivity;

    BackClickListener(FragmentContentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new FragmentContentInnerClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set by the static initializer below before any click can use it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", BackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.contact.ui.BackClickListener",
                        "android.view.View", "v", "", "void"), 89);
    }

    /**
     * Static, so the listener is passed in to reach its activity. Finishing returns the user to
     * the previous screen.
     */
    static final void handleClick(BackClickListener backClickListener, View view, JoinPoint joinPoint) {
        backClickListener.fragmentActivity.finish();
    }
}
