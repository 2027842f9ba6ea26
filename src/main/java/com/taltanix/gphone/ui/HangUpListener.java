/*
 * Hangs up the call on click. First, when the call-status view exists, it puts a hang-up phrase
 * from resources into it. The click is traced through AopClickAspect with a join point made from a
 * static part built at class load.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HangUpListener implements View.OnClickListener {
    final GphoneActivity activity;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    HangUpListener(final GphoneActivity parent) {
        activity = parent;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", HangUpListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.HangUpListener", "android.view.View", "v",
                "", "void"), 1630);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new HangUpClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null callStatusText skips only the text update; hangUp still runs. The phrase is read
     * through getString from R.string.gphone_phrase_hand_up_call.
     */
    static final void onClickBody(HangUpListener listener, View view, JoinPoint point) {
        if (listener.activity.stateText != null) {
            listener.activity.stateText.setText(listener.activity.getString(R.string.gphone_phrase_hand_up_call));
        }
        listener.activity.hangUp();
    }
}
