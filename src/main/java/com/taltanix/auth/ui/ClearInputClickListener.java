/*
 * Handles clicks on the account clear button and empties both the password and account fields. The
 * click is routed through AopClickAspect with a join point and a closure, and clearInputs holds
 * the body.
 */
package com.taltanix.auth.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClearInputClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    ClearInputClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through AopClickAspect via the closure
        JoinPoint point = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new LoginClearInputClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Built once at class load by initJoinPoint, before onClick can use it.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", ClearInputClickListener.class);
        staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.taltanix.auth.ui.ClearInputClickListener",
                        "android.view.View",
                        "v", "",
                        "void"),
                250);
    }

    /**
     * The password is cleared before the account. Setting the account to empty fires
     * LoginActivity's accountTextWatcher, which sees empty text and hides the clear button itself.
     */
    static final void clearInputs(ClearInputClickListener listener, View v, JoinPoint point) {
        listener.loginActivity.passwordInput.setText("");
        listener.loginActivity.accountInput.setText("");
    }
}
