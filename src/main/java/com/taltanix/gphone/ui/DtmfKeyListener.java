/*
 * Handles a dial-pad key press during a call: it appends the pressed key to the on-screen digits
 * and sends it as a DTMF tone on the activity's session. onClick wraps each click in an AspectJ
 * join point and reports it to AopClickAspect. It then hands the aspect a closure over
 * onClickBody, which holds the actual work. The shared static join-point part is built once when
 * the class loads.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenvavia.ngn.utils.NgnStringUtils;

/**
 * Each key view must carry an Integer tag. The tag is cast to Integer for the display text and
 * turned into a string and parsed for the tone.
 */
class DtmfKeyListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final GphoneActivity activity;

    static {
        initClickJoinPoint();
    }

    DtmfKeyListener(GphoneActivity activity) {
        this.activity = activity;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", DtmfKeyListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.DtmfKeyListener", "android.view.View", "v",
                "", "void"), 564);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        // The args array follows onClickBody's parameter order: listener, clicked view, then join
        // point.
        aspect.onViewClicked(new DtmfKeyClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does nothing when there is no session or the call is held locally. Example: with text "12"
     * and tag 3, the field becomes "12" plus removeInvalid(3), then sendDTMF(3) is called. If the
     * tag's text does not parse, -1 is the fallback given to parseInt. A null dialerInput only
     * skips the text update; the tone is still sent.
     */
    static final void onClickBody(DtmfKeyListener listener, View view, JoinPoint point) {
        if (listener.activity.session != null && !listener.activity.session.isLocalHeld()) {
            if (listener.activity.dialerInput != null) {
                String digits = listener.activity.dialerInput.getText().toString()
                        + listener.activity.removeInvalid((Integer) view.getTag());
                listener.activity.dialerInput.setText(digits);
            }
            listener.activity.session.sendDTMF(NgnStringUtils.parseInt(view.getTag().toString(), -1));
        }
    }
}
