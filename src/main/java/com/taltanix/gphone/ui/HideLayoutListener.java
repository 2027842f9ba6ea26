/*
 * Hides a given LinearLayout on click, using GONE so it also stops taking space in its parent. The
 * click is first reported to AopClickAspect through a join point made from a static part built at
 * class load. onClickBody then runs through a closure handed to the aspect.
 */
package com.taltanix.gphone.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HideLayoutListener implements View.OnClickListener {
    final GphoneActivity activity;
    final LinearLayout layout;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    HideLayoutListener(final GphoneActivity parent, LinearLayout layout) {
        activity = parent;
        this.layout = layout;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", HideLayoutListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.HideLayoutListener", "android.view.View", "v",
                "", "void"), 1305);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new HideLayoutClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * A layout that is already GONE stays GONE. The view argument is the clicked view, not the
     * layout being hidden.
     */
    static final void onClickBody(HideLayoutListener listener, View view, JoinPoint point) {
        listener.layout.setVisibility(View.GONE);
    }
}
