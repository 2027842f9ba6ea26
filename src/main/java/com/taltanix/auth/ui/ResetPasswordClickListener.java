/*
 * Validates the forgotten-password form and submits the reset. On click the button is disabled and
 * the fields are checked in a fixed order. The first failure shows a toast, re-enables the button
 * and stops. Only a fully valid form reaches the auth API, whose callback reports the result and,
 * on success, finishes the activity.
 */
package com.taltanix.auth.ui;

import android.view.View;
import android.widget.TextView;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class ResetPasswordClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ResetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        handleResetClick(this, view);
    }

    /**
     * The view is cast to TextView, so the reset control must be one. Its label and enabled state
     * are restored on every early return and again in onResetResult.
     */
    private static void handleResetClick(ResetPasswordClickListener resetPasswordClickListener, View view) {
        TextView textView = (TextView) view;
        textView.setText(R.string.resetting);
        textView.setEnabled(false);

        String userName = resetPasswordClickListener.activity.userNameInput.getText().toString();
        if ("".equals(userName)) {
            ToastUtils.showShort(R.string.username_null);
            textView.setText(R.string.reset_password);
            textView.setEnabled(true);
            return;
        }

        String captcha = resetPasswordClickListener.activity.captchaInput.getText().toString();
        if ("".equals(captcha)) {
            ToastUtils.showShort(R.string.toast_captcha_is_empty);
            textView.setText(R.string.reset_password);
            textView.setEnabled(true);
            return;
        }

        String newPassword = resetPasswordClickListener.activity.newPasswordInput.getText().toString();
        String confirmPassword = resetPasswordClickListener.activity.confirmPasswordInput.getText().toString();
        // Both passwords need at least six characters: "abc12" (length 5) is rejected here, while
        // "abc123" passes.
        if ("".equals(newPassword) || newPassword.length() < 6) {
            ToastUtils.showShort(R.string.toast_new_password_limit);
            textView.setText(R.string.reset_password);
            textView.setEnabled(true);
            return;
        }
        if ("".equals(confirmPassword) || confirmPassword.length() < 6) {
            ToastUtils.showShort(R.string.toast_confirm_password_limit);
            textView.setText(R.string.reset_password);
            textView.setEnabled(true);
            return;
        }

        // Two entries can both pass the length checks yet differ, for example "abc123" and
        // "abc124". Both fields are then cleared so the user types them again.
        if (!newPassword.equals(confirmPassword)) {
            // 两次输入的密码不一致
            ToastUtils.showShort(R.string.toast_password_unsuitable);
            resetPasswordClickListener.activity.newPasswordInput.setText("");
            resetPasswordClickListener.activity.confirmPasswordInput.setText("");
            textView.setText(R.string.reset_password);
            textView.setEnabled(true);
            return;
        }

        // The API takes the captcha before the new password, the order the fields are checked in.
        Api.getApiAuth().resetPassword(userName, captcha, newPassword, (result, resultInfo) -> {
            resetPasswordClickListener.onResetResult(textView, result, resultInfo);
        });


    }

    /**
     * A null resultInfo means a network failure. Status 0 shows success and finishes the activity,
     * 251 gets its own message, and other codes get a generic failure. The label and enabled state
     * are restored on every path, including after finish.
     */
    private void onResetResult(TextView textView, Response<?> response, NiuxinResultInfo resultInfo) {
        if (resultInfo == null) {
            ToastUtils.showShort(R.string.toast_connect_fail_by_network);
        } else {
            if (resultInfo.getStatus().code == 0) {
                ToastUtils.showShort(R.string.toast_reset_password_succeed);
                activity.finish();

            } else {
                if (251 == resultInfo.getStatus().code) {
                    ToastUtils.showShort(R.string.toast_verification_code_error);
                } else {
                    ToastUtils.showShort(R.string.reset_password_failed);
                }
            }
        }
        textView.setText(R.string.reset_password);
        textView.setEnabled(true);
    }
}
