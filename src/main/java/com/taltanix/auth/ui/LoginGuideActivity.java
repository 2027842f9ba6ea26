/*
 * Runs the phone-number screen where the user asks for a verification code, sets a new password
 * twice, and is then signed in with that phone number and new password. onCreate records the guide
 * step, can apply a "host:port" server string from the launching intent, and wires each view to a
 * listener held in a field. The click listeners are sibling classes that read the package-visible
 * EditText fields and call back into hideKeyboard and requestLogin. After a successful reset,
 * requestLogin sends the sign-in whose reply reaches resultListener, which either opens the main
 * screen or restores the login button.
 */
package com.taltanix.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.taltanix.auth.feature.manager.LoginManager;
import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinLoginInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import app.net.callback.NetworkHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginGuideActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger(LoginGuideActivity.class);

    /**
     * Package-private, not private, because ClearClickListener, LoginClickListener and
     * GetCodeClickListener read and clear these fields directly.
     */
    EditText phoneNumberEdit;
    EditText verificationCodeEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    private Button getCodeButton;

    private ImageButton clearButton;
    /**
     * Acts only while the phone field has text, showing the clear button on focus and hiding it on
     * blur; when the field is empty the visibility is left to phoneTextWatcher, which has already
     * hidden it.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
                if (hasFocus) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        }
    };

    private View.OnClickListener clearClickListener = new ClearClickListener(this);

    /**
     * Runs on every edit, so the clear button and the get-code button follow the field's content:
     * deleting the last digit hides the clear button and disables get-code, and typing one digit
     * shows and enables both again.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
                clearButton.setVisibility(View.VISIBLE);
                getCodeButton.setEnabled(true);
            } else {
                clearButton.setVisibility(View.GONE);
                getCodeButton.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private Button loginButton;
    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    /**
     * peekDecorView returns null when the window has no decor view yet; in that case nothing is
     * hidden. LoginClickListener calls this before it checks the input.
     */
    protected void hideKeyboard() {
        View v = this.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null) {
            // 强制关闭键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Receives the reply to requestLogin. A null resultInfo means the request itself failed. Both
     * failure paths set the button back to the login text and enable it, because
     * LoginClickListener disabled it when the attempt began.
     */
    OnRequestResultListener resultListener = new OnRequestResultListener() {
        private void showNetworkFailure() {
            ToastUtils.showShort(R.string.toast_login_fail_by_network);
            loginButton.setText(getString(R.string.login));
            loginButton.setEnabled(true);
        }

        private void showLoginFailure(NiuxinLoginInfo info) {
            // Turns the status code of the failed login into a message through NetworkHelper. It
            // is logged and also appended to the failure toast.
            String message = NetworkHelper.getErrorMessage(info.status.code);
            logger.error(message);
            ToastUtils.showShort(getString(R.string.toast_login_fail_by_code) + message);
            loginButton.setText(getString(R.string.login));
            loginButton.setEnabled(true);
        }

        @Override
        public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
            if (resultInfo == null) {
                // 请求失败
                runOnUiThread(() -> showNetworkFailure());
            } else if (result != null) {
                // The cast relies on this listener being passed only to loginWithPhone in
                // requestLogin. If result is null while resultInfo is not, neither branch runs.
                NiuxinLoginInfo loginInfo = (NiuxinLoginInfo) resultInfo;
                if (loginInfo.isLoginSuccessed()) {
                    // On success the main screen is started and this activity finishes, so Back
                    // does not return to the guide.
                    Router.startMainActivity(activity);
                    finish();
                } else {
                    runOnUiThread(() -> showLoginFailure(loginInfo));
                }
            }
        }
    };

    /**
     * Signs in with the phone number, the new password and the TelephonyManager device id through
     * LoginManager.loginWithPhone (signInWithPhone, setting the login state as a password sign-in
     * does). It is called only from LoginClickListener after the server accepts the password reset.
     */
    void requestLogin(String username, String password) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        LoginManager.getInstance().loginWithPhone(username, password, deviceId, resultListener);
    }

    View.OnClickListener getCodeClickListener = new GetCodeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone_number);
        // commit writes login_guide_step = 1 synchronously before the rest of the setup runs.
        SharedPreferences preferences = getSharedPreferences("loginMessage", Context.MODE_PRIVATE);
        preferences.edit().putInt("login_guide_step", 1).commit();
        // Expected form is "host:port". For example "srv:8080" splits into temp[0] = "srv" and
        // temp[1] = "8080". These are stored under both the "1" keys and the plain keys, and the
        // unsplit string becomes the EnumServer.AS URL. GetCodeClickListener later copies the "1"
        // keys back over the plain ones.
        String serverInfo = getIntent().getStringExtra("result_string");
        if (!TextUtils.isEmpty(serverInfo)) {
            String[] temp = serverInfo.split(":");
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP1, temp[0]);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT1, temp[1]);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP, temp[0]);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT, temp[1]);
            HttpManager.getInstance().setServerUrl(EnumServer.AS.valueOf(), serverInfo);
        }
        // Turns off intercom key-event handling while this screen is shown, but only when that API
        // is present.
        if (Api.getApiIntercom() != null) {
            Api.getApiIntercom().setUseIntercomKeyEvent(false);
        }
        phoneNumberEdit = (EditText) findViewById(R.id.phone_number_edit);
        phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
        phoneNumberEdit.setOnFocusChangeListener(focusChangeListener);
        verificationCodeEdit = (EditText) findViewById(R.id.login_verification_code);
        getCodeButton = (Button) findViewById(R.id.get_verification_code_btn);
        getCodeButton.setOnClickListener(getCodeClickListener);
        newPasswordEdit = (EditText) findViewById(R.id.forget_password_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.forget_password_confirm_password);
        clearButton = (ImageButton) findViewById(R.id.phone_number_clear);
        clearButton.setOnClickListener(clearClickListener);
        loginButton = (Button) findViewById(R.id.logining);
        loginButton.setText(getString(R.string.login));
        loginButton.setOnClickListener(loginClickListener);

        // The eye checkbox changes only the two new-password fields. The phone and
        // verification-code fields keep their own input types.
        CheckBox checkBox = (CheckBox) findViewById(R.id.eye_password);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPasswordVisible(buttonView, isChecked);
        });

        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.rl_user);
        Animation push_left_in = AnimationUtils.loadAnimation(this, R.anim.login_anim);
        // With setFillAfter, the user panel stays where the slide-in animation ends instead of
        // jumping back to where it started.
        push_left_in.setFillAfter(true);
        relativeLayout.startAnimation(push_left_in);

        this.findViewById(R.id.login_setting).setOnClickListener(this.settingClickListener);
        this.findViewById(R.id.have_account).setOnClickListener(this.haveAccountClickListener);
    }

    private View.OnClickListener settingClickListener = (View v) -> onSettingClick(v);

    /**
     * The id check keeps the listener from acting if it is attached to any other view.
     */
    private void onSettingClick(View v) {
        if (v.getId() == R.id.login_setting) {
            startActivity(new Intent(this, ServerSettingActivity.class));
        }
    }

    /**
     * HideReturnsTransformationMethod shows the typed characters and PasswordTransformationMethod
     * masks them. Both fields always change together, so they never differ in visibility.
     */
    private void setPasswordVisible(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //密码显示
            newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswordEdit.setTransformationMethod(
                HideReturnsTransformationMethod.getInstance());
        } else {
            //密码隐藏
            newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordEdit.setTransformationMethod(
                PasswordTransformationMethod.getInstance());
        }
    }

    private View.OnClickListener haveAccountClickListener = (View v) -> onHaveAccountClick(v);

    /**
     * Switches to LoginActivity for users who already have an account. finish removes the guide
     * from the back stack.
     */
    private void onHaveAccountClick(View v) {
        if (v.getId() == R.id.have_account) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
