/*
 * Switches the camera of the active session on click, passing the click through AopClickAspect as
 * a join point first. The join point's static part is created once at class load and reused for
 * every click on any instance.
 */
package com.taltanix.gphone.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CameraToggleListener implements View.OnClickListener {
    final GphoneActivity activity;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    CameraToggleListener(GphoneActivity activity) {
        this.activity = activity;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", CameraToggleListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.CameraToggleListener", "android.view.View", "v",
                "", "void"), 1580);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new CameraToggleClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reads activity.session without a null check, so a session must exist whenever this view can
     * be clicked. DtmfKeyListener, by contrast, skips its work when session is null.
     */
    static final void onClickBody(CameraToggleListener listener, View view, JoinPoint point) {
        listener.activity.session.toggleCamera();
    }
}
