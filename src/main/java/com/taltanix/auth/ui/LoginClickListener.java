/*
 * Handles the login button. Its body, reached through AopClickAspect with a join point and
 * closure, reads both fields, rejects an empty account or password with a toast, and then locks
 * the button and starts LoginActivity's permission-and-login sequence.
 *
 * The same class also handles LoginGuideActivity's login button (built with that activity). That
 * button resets the password for the phone number and then signs in with
 * it. It disables the button, hides the keyboard and checks the phone, the code and both passwords
 * in that order, stopping at the first failure with a toast. Only when all checks pass does it
 * call resetPasswordByPhone. A zero status then hands off to LoginGuideActivity.requestLogin, whose
 * listener restores the button. Every early return and every non-zero reply restores the button's
 * text and enabled state here, so the user can try again.
 */
package com.taltanix.auth.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;
    /**
     * Set instead of loginActivity when the listener serves LoginGuideActivity.
     */
    final LoginGuideActivity activity;

    LoginClickListener(LoginActivity activity) {
        loginActivity = activity;
        this.activity = null;
    }

    LoginClickListener(LoginGuideActivity activity) {
        this.activity = activity;
        loginActivity = null;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            // the click is handed to AopClickAspect, which runs resetPassword through the closure
            JoinPoint joinPoint = Factory.makeJP(guideStaticPart, this, this, v);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            aspect.beforePoint(joinPoint);
            AopClickAspect rawAspect = AopClickAspect.aspectOf();
            LoginGuideLoginClickClosure linkClosure = new LoginGuideLoginClickClosure(new Object[]{this, v, joinPoint});
            rawAspect.onViewClicked(linkClosure.linkClosureAndJoinPoint(69648));
            return;
        }
        // The click body runs through AopClickAspect via the closure
        JoinPoint point = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new LoginClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once in the static initializer at class load, before any click.
     */
    private static JoinPoint.StaticPart staticPart = null;
    /**
     * Built once by the static initializer and shared by every join point that onClick creates
     * for LoginGuideActivity's button.
     */
    private static JoinPoint.StaticPart guideStaticPart = null;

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
        guideStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.auth.ui.LoginClickListener", "android.view.View", "v", "", "void"), 199);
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

    void resetPassword(View v) {
        // v is the login button. Casting it to TextView works because Button extends TextView.
        // Disabling it blocks repeat taps while a request is running.
        final TextView view = (TextView) v;
        view.setText(activity.getString(R.string.logining));
        view.setEnabled(false);
        activity.hideKeyboard();
        final String phone = activity.phoneNumberEdit.getText().toString();
        // Only an exactly empty string is rejected, so a phone number made only of spaces still
        // goes on to the next check.
        if ("".equals(phone)) {
            ToastUtils.showShort(activity.getString(R.string.toast_phone_number_is_empty));
            view.setText(activity.getString(R.string.login));
            view.setEnabled(true);
            return;
        }

        String verificationCode = activity.verificationCodeEdit.getText().toString();
        if ("".equals(verificationCode)) {
            ToastUtils.showShort(activity.getString(R.string.toast_captcha_is_empty));
            view.setText(activity.getString(R.string.login));
            view.setEnabled(true);
            return;
        }

        final String newPassword = activity.newPasswordEdit.getText().toString();
        String confirmPassword = activity.confirmPasswordEdit.getText().toString();
        // A password needs at least six characters: "12345" shows the limit toast and "123456"
        // passes. The confirmation field has the same rule below.
        if ("".equals(newPassword) || newPassword.length() < 6) {
            ToastUtils.showShort(activity.getString(R.string.toast_new_password_limit));
            view.setText(activity.getString(R.string.login));
            view.setEnabled(true);
            return;
        }
        if ("".equals(confirmPassword) || confirmPassword.length() < 6) {
            ToastUtils.showShort(activity.getString(R.string.toast_confirm_password_limit));
            view.setText(activity.getString(R.string.login));
            view.setEnabled(true);
            return;
        }
        // On a mismatch both password fields are emptied but the phone number and code are kept,
        // so only the passwords have to be entered again.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showShort(activity.getString(R.string.toast_password_unsuitable));
            activity.newPasswordEdit.setText("");
            activity.confirmPasswordEdit.setText("");
            view.setText(activity.getString(R.string.login));
            view.setEnabled(true);
            return;
        }

        // The lambda captures the button, the phone number and the new password so the reply
        // handler can restore the button or pass the same credentials on to requestLogin.
        ServerApi.getInstance().resetPasswordByPhone(phone, verificationCode, newPassword,
                (Response<String> result, NiuxinResultInfo payload) -> onResetPasswordResult(view, phone, newPassword, result, payload));
    }

    private void onResetPasswordResult(final TextView view, final String phone, final String newPassword, final Response<String> result, final NiuxinResultInfo payload) {
        // A null payload means the request did not complete, so a network toast is shown instead
        // of a status message.
        if (payload == null) {
            //请求失败
            Toast.makeText(activity, activity.getString(R.string.toast_connect_fail_by_network),
                    Toast.LENGTH_SHORT).show();
            view.setText(activity.getString(R.string.login));
            view.setEnabled(true);
        } else {
            // On a zero status the button keeps its disabled "logining" state. It is restored by
            // resultListener in LoginGuideActivity if sign-in fails; on success the activity
            // finishes.
            if (payload.getStatus().code == 0) {
                activity.requestLogin(phone, newPassword);
            } else if (251 == payload.getStatus().code) {
                ToastUtils.showShort(activity.getString(R.string.toast_verification_code_error));
                view.setText(activity.getString(R.string.login));
                view.setEnabled(true);
            } else {
                ToastUtils.showShort(activity.getString(R.string.toast_reset_password_fail));
                view.setText(activity.getString(R.string.login));
                view.setEnabled(true);
            }
        }
    }

    /**
     * Static forwarder that takes the listener as its first argument and calls the instance method
     * with the clicked view.
     */
    static final void resetPassword(LoginClickListener listener, View v, JoinPoint joinPoint) {
        listener.resetPassword(v);
    }
}
