/*
 * Click listener for the back control of FragmentContentActivity; a tap passes through
 * AopClickAspect like the other clicks and then finishes the activity.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * The activity that a tap finishes.
     */
    final FragmentContentActivity activity;

    static {
        initJoinPoints();
    }

    BackClickListener(FragmentContentActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.BackClickListener",
                        "android.view.View", "v", "", "void"), 92);
    }

    @Override
    public void onClick(View v) {
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);

        final AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        final Object[] state = new Object[3];
        state[0] = this;
        state[1] = v;
        state[2] = joinPoint;
        aopClickAspect.onViewClicked(new FragmentOkClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(BackClickListener backClickListener, View view, JoinPoint joinPoint) {
        // Finishing pops the host and the fragment it holds, returning to the previous screen.
        backClickListener.activity.finish();
    }
}
