/*
 * Hides GroupActivity's conference options overlay when that overlay is tapped. The click goes
 * through AopClickAspect with a JoinPoint, the same way GroupActivity.onClick does, and
 * handleClick holds the resulting behaviour.
 */
package com.taltanix.contact.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConferenceOperationClickListener implements View.OnClickListener {
    /**
     * Holds the owning activity so the static handleClick can reach its overlay.
     */
    final GroupActivity activity;

    ConferenceOperationClickListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new GroupSubActivityClickClosure(new Object[]{this,
                v,
                joinPoint}).linkClosureAndJoinPoint(
                69648));
    }

    /**
     * Hides the overlay for any clicked view, since this listener is attached only to
     * conferenceOperationLayout.
     */
    static final void handleClick(ConferenceOperationClickListener conferenceOperationListener, View v, JoinPoint pjp) {
        conferenceOperationListener.activity.conferenceOperationLayout.setVisibility(View.GONE);
    }

    /**
     * Filled once by the static initializer when the class loads and shared by every JoinPoint
     * that onClick builds.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", ConferenceOperationClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick",
                "com.taltanix.contact.ui.ConferenceOperationClickListener",
                "android.view.View",
                "v",
                "",
                "void"),
                142);
    }
}
