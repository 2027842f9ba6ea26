/*
 * Swaps panels on click: it hides the given layout and shows the activity's control panel, plus
 * the extra panel when one exists. ShowAltPanelListener does the reverse, so the two listeners
 * flip the screen between these states. The click is first reported to AopClickAspect through a
 * join point built from a static part made at class load.
 */
package com.taltanix.gphone.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShowPanelListener implements View.OnClickListener {
    final GphoneActivity activity;
    final LinearLayout layout;

    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initClickJoinPoint();
    }

    ShowPanelListener(GphoneActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", ShowPanelListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.ShowPanelListener", "android.view.View", "v",
                "", "void"), 1599);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new ShowPanelClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * extraPanel may be null and is skipped then, but controlPanel is used without a check and
     * must exist. The given layout is hidden first, so after a click only the panels are left
     * shown.
     */
    static final void onClickBody(ShowPanelListener listener, View view, JoinPoint point) {
        listener.layout.setVisibility(View.GONE);
        if (listener.activity.extraPanel != null) {
            listener.activity.extraPanel.setVisibility(View.VISIBLE);
        }
        listener.activity.controlPanel.setVisibility(View.VISIBLE);
    }
}
