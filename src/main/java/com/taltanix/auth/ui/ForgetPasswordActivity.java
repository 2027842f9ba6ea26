/*
 * Shows the forgotten-password screen: onCreate inflates the layout, caches the four text fields
 * and wires the captcha, back and reset buttons plus a visibility check box. The fields are
 * package-private because CaptchaClickListener and ResetPasswordClickListener read them straight
 * from this activity at click time, so they must be assigned in onCreate before any click can
 * arrive. The captcha listener sends only the user name, while the reset listener validates all
 * four fields and closes this activity on success. Intercom key handling is turned off when the
 * screen is created.
 */
package com.taltanix.auth.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

/**
 * 忘记密码
 *
 */
public class ForgetPasswordActivity extends BaseActivity {

    EditText userNameInput;
    EditText captchaInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;

    /**
     * Both listeners are built during construction, while the input fields are still null; this
     * works because they only keep this reference and read the fields when clicked.
     */
    private View.OnClickListener captchaClickListener = new CaptchaClickListener(ForgetPasswordActivity.this);
    private View.OnClickListener resetClickListener = new ResetPasswordClickListener(ForgetPasswordActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_forget_password);
        userNameInput = (EditText) findViewById(R.id.forget_password_user_name);

        captchaInput = (EditText) findViewById(R.id.forget_password_captcha);

        newPasswordInput = (EditText) findViewById(R.id.forget_password_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.forget_password_confirm_password);

        findViewById(R.id.forget_password_captcha_button).setOnClickListener(captchaClickListener);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        findViewById(R.id.forget_password_confirm_reset).setOnClickListener(resetClickListener);

        // 在此页面关闭对讲按键事件处理
        if (Api.getApiIntercom() != null) {
            Api.getApiIntercom().setUseIntercomKeyEvent(false);
        }

        // One check box controls the new and confirm password fields together.
        CheckBox eye_password = (CheckBox) findViewById(R.id.eye_password);
        findViewById(R.id.forget_password_confirm_reset).setOnClickListener(resetClickListener);
        eye_password.setOnCheckedChangeListener(this::togglePasswordVisibility);

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Swaps the transformation on both password fields: checked shows plain text, unchecked masks
     * it. Each caret position is read before the swap and set back after it, so the caret stays
     * where the user left it (for example offset 4 in a six-character entry) instead of wherever
     * the transformation change leaves it.
     */
    private void togglePasswordVisibility(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            int newPasswordInputSelectionStart = newPasswordInput.getSelectionStart();
            int confirmPasswordInputSelectionStart = confirmPasswordInput.getSelectionStart();
            newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswordInput.setSelection(newPasswordInputSelectionStart);
            confirmPasswordInput.setSelection(confirmPasswordInputSelectionStart);

        } else {
            int newPasswordInputSelectionStart = newPasswordInput.getSelectionStart();
            int confirmPasswordInputSelectionStart = confirmPasswordInput.getSelectionStart();
            newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordInput.setSelection(newPasswordInputSelectionStart);
            confirmPasswordInput.setSelection(confirmPasswordInputSelectionStart);

        }
    }
}
