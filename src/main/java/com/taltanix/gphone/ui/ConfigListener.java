/*
 * Toggles the engine's full-screen video on click, after routing the click through AopClickAspect as a
 * join point. The engine is reached through the GPhoneEngine singleton rather than the stored
 * activity. The join point's static part is built once at class load.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.gphone.base.GPhoneEngine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfigListener implements View.OnClickListener {
    final GphoneActivity activity;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    ConfigListener(final GphoneActivity parent) {
        activity = parent;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", ConfigListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.ConfigListener", "android.view.View", "v",
                "", "void"), 1589);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new ConfigClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * getInstance's result is cast to GPhoneEngine before toggleFullScreenVideo is called. The singleton must
     * therefore be a GPhoneEngine at runtime, or the cast throws ClassCastException.
     */
    static final void onClickBody(ConfigListener listener, View view, JoinPoint point) {
        ((GPhoneEngine) GPhoneEngine.getInstance()).toggleFullScreenVideo();
    }
}
