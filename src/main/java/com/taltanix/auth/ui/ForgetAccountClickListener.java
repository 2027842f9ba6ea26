/*
 * Handles clicks on the forgot-account view. onClick builds an AspectJ join point from staticPart,
 * calls AopClickAspect's beforePoint, and then passes onViewClicked a closure holding the
 * listener, the view and the join point. onForgetAccountClicked holds the click body and takes
 * those same three values.
 */
package com.taltanix.auth.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ForgetAccountClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    ForgetAccountClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through AopClickAspect via the closure
        JoinPoint point = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new LoginForgetAccountClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Filled once by the static initializer when the class loads, so it is set before any onClick
     * can call makeJP with it.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", ForgetAccountClickListener.class);
        staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.taltanix.auth.ui.LoginActivity$a",
                        "android.view.View",
                        "v", "",
                        "void"),
                86);
    }

    /**
     * Acts only for the forget_account view, passing a CameraPermissionCallback bound to this
     * listener to PermissionsUtil.requestCameraPermission.
     */
    static final void onForgetAccountClicked(ForgetAccountClickListener listener, View v, JoinPoint point) {
        if (v.getId() == R.id.forget_account) {
            PermissionsUtil.requestCameraPermission(new CameraPermissionCallback(listener));
        }
    }
}
