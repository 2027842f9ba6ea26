/*
 * Swaps panels on click the other way from ShowPanelListener. It hides the control panel, and the
 * extra panel if present, then shows the alternate layout given at construction. Clicks pass
 * through AopClickAspect as join points built from a static part created once at class load.
 */
package com.taltanix.gphone.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShowAltPanelListener implements View.OnClickListener {
    final GphoneActivity activity;
    final LinearLayout altLayout;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    ShowAltPanelListener(GphoneActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.altLayout = layout;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", ShowAltPanelListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.ShowAltPanelListener", "android.view.View", "v",
                "", "void"), 1617);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new ShowAltPanelClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Hiding comes before showing, so the alternate layout is the only one of the three left
     * visible. extraPanel is optional and skipped when null; controlPanel must not be null.
     */
    static final void onClickBody(ShowAltPanelListener listener, View view, JoinPoint point) {
        if (listener.activity.extraPanel != null) {
            listener.activity.extraPanel.setVisibility(View.GONE);
        }
        listener.activity.controlPanel.setVisibility(View.GONE);
        listener.altLayout.setVisibility(View.VISIBLE);
    }
}
