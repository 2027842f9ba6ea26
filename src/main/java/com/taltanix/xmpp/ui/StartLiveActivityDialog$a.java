/*
 * Cancel button listener for StartLiveActivityDialog; onClick passes a join point and a closure
 * over this listener and the view to AopClickAspect, and onCancelClicked holds the cancel
 * behaviour.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.live.event.LiveInviteFinishEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class StartLiveActivityDialog$a implements View.OnClickListener {

    final StartLiveActivityDialog dialog;

    StartLiveActivityDialog$a(StartLiveActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new CancelClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onCancelClicked(StartLiveActivityDialog$a _this, View v, JoinPoint joinPoint) {
        // Marking the invite settled first keeps the dialog's onPause, which runs during finish,
        // from showing the in-call window again; LiveInviteFinishEvent tells other subscribers the
        // invite is over.
        _this.dialog.cancelled = true;
        EventBus.getDefault().post(new LiveInviteFinishEvent());
        _this.dialog.finish();
    }

    static {
        initJoinPoint();
    }

    /**
     * Set in the static block above; an initializer here would run later and overwrite it.
     */
    private static JoinPoint.StaticPart staticPart;

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", StartLiveActivityDialog$a.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.StartLiveActivityDialog$a", "android.view.View", "v", "", "void"), 116);
    }
}
