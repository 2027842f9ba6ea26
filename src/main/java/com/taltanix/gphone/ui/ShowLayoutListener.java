/*
 * Reveals a given LinearLayout when clicked, after routing the click through AopClickAspect as a
 * join point. The layout is fixed at construction; the stored activity reference is not read by
 * the click body. HideLayoutListener does the opposite, setting its layout to GONE.
 */
package com.taltanix.gphone.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShowLayoutListener implements View.OnClickListener {
    final GphoneActivity activity;
    final LinearLayout layout;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    ShowLayoutListener(final GphoneActivity parent, LinearLayout layout) {
        activity = parent;
        this.layout = layout;
    }

    /**
     * Called from the static block, so the shared static part exists before the first click.
     */
    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", ShowLayoutListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.ShowLayoutListener", "android.view.View", "v",
                "", "void"), 1295);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new ShowLayoutClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Sets VISIBLE unconditionally, so repeated clicks leave the layout shown. The layout must not
     * be null.
     */
    static final void onClickBody(ShowLayoutListener listener, View view, JoinPoint point) {
        listener.layout.setVisibility(View.VISIBLE);
    }
}
