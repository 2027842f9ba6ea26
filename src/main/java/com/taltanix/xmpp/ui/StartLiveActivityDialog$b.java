/*
 * Accept button listener for StartLiveActivityDialog; onClick goes through AopClickAspect like the
 * cancel listener, and onSureClicked requests camera and audio permission, handing the outcome to
 * LivePermissionCallback, which reaches the dialog through this listener's dialog field.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.permission.PermissionsUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StartLiveActivityDialog$b implements View.OnClickListener {

    final StartLiveActivityDialog dialog;

    StartLiveActivityDialog$b(StartLiveActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new SureClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onSureClicked(StartLiveActivityDialog$b _this, View v, JoinPoint joinPoint) {
        PermissionsUtil.requestCameraAndAudio(new LivePermissionCallback(_this));
    }

    static {
        initJoinPoint();
    }

    /**
     * Filled by the static block above; giving it an initializer of its own would overwrite that
     * value.
     */
    private static JoinPoint.StaticPart staticPart;

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", StartLiveActivityDialog$b.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.StartLiveActivityDialog$b", "android.view.View", "v", "", "void"), 128);
    }
}
