/*
 * Mutes or unmutes the call from a checkbox, but while the call is held locally it unchecks the
 * box instead. Clicks are first wrapped in an AspectJ join point and reported to AopClickAspect.
 * The join point's static part is built once at class load.
 */
package com.taltanix.gphone.ui;

import android.view.View;
import android.widget.CheckBox;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MuteCheckListener implements View.OnClickListener {
    final GphoneActivity activity;
    /**
     * Kept apart from the clicked view, so the box reset in onClickBody need not be the view that
     * was clicked.
     */
    final CheckBox checkBox;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    MuteCheckListener(final GphoneActivity parent, final CheckBox checkBox) {
        activity = parent;
        this.checkBox = checkBox;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", MuteCheckListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.MuteCheckListener", "android.view.View", "v",
                "", "void"), 1391);
    }

    @Override
    public void onClick(final View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new MuteCheckClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * When the call is held locally, the box is forced unchecked and toggleMute is skipped,
     * leaving mute state untouched. Otherwise toggleMute runs and the box is not changed here.
     * session must be non-null.
     */
    static final void onClickBody(MuteCheckListener listener, View view, JoinPoint point) {
        if (listener.activity.session.isLocalHeld()) {
            listener.checkBox.setChecked(false);
        } else {
            listener.activity.toggleMute();
        }
    }
}
