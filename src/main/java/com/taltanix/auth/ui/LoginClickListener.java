/*
 * Handles the login button. Its body, reached through AopClickAspect with a join point and
 * closure, reads both fields, rejects an empty account or password with a toast, and then locks
 * the button and starts LoginActivity's permission-and-login sequence.
 */
package com.taltanix.auth.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through AopClickAspect via the closure
        JoinPoint point = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new LoginClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once in the static initializer at class load, before any click.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", LoginClickListener.class);
        staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.taltanix.auth.ui.LoginActivity$f",
                        "android.view.View",
                        "v", "",
                        "void"),
                326);
    }

    /**
     * Only the account is trimmed: an account of "  bob " is sent as "bob", a whitespace-only
     * account becomes "" and is rejected, and the password is passed exactly as typed. The button
     * is disabled before checkPermissionsAndLogin so that repeated taps cannot start a second
     * attempt; LoginActivity re-enables it on each failure path it handles.
     */
    static final void onLoginClicked(LoginClickListener listener, View v, JoinPoint point) {
        if (v.getId() == R.id.logining) {
            String account = listener.loginActivity.accountInput.getText().toString().trim();
            String password = listener.loginActivity.passwordInput.getText().toString();
            if ("".equals(account)) {
                ToastUtils.showShort(R.string.please_import_account_number);
                return;
            }
            if ("".equals(password)) {
                ToastUtils.showShort(R.string.please_import_password);
                return;
            }
            listener.loginActivity.loginButton.setText(listener.loginActivity.getString(R.string.logining));
            listener.loginActivity.loginButton.setEnabled(false);
            listener.loginActivity.checkPermissionsAndLogin(account, password);
        }
    }

}
