/*
 * The login screen: it wires up the account and password fields, the clear and eye buttons, the
 * language picker, the server-setting entry and the forgot-account and forgot-password links, and
 * fills both fields from the FTP user and password stored in SettingWrapper. A login click,
 * handled in LoginClickListener, checks the input, disables the button and calls
 * checkPermissionsAndLogin. That method runs the permission steps and then login, which sends the
 * request through Api.getApiAuth(). loginResultListener then either opens the main screen and
 * finishes, or re-enables the login button and shows an error toast. The helper listener classes
 * reach into the package-private fields accountInput, passwordInput, loginButton and
 * loginPrefsEditor, so those fields must not become private.
 */
package com.taltanix.auth.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.core.joran.spi.JoranException;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinLoginInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.setting.SettingWrapper;
import com.taltanix.base.utils.MultiLanguageUtil;
import com.taltanix.base.utils.NormalCharFilter;
import com.taltanix.base.utils.SpUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.ActionSheetDialog;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import app.net.callback.NetworkHelper;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/auth/activity/login")
public class LoginActivity extends BaseActivity {
    private static final Logger logger = LoggerFactory.getLogger(LoginActivity.class);
    EditText accountInput;
    EditText passwordInput;
    Button loginButton;
    private ImageView accountClearButton;
    /**
     * Refilled each time the language dialog opens; index 0 is follow-system, 1 Chinese and 2
     * English, matching the order the sheet items are added.
     */
    String[] languageNames = new String[3];

    /**
     * Editor for the private "loginMessage" preferences. CameraPermissionCallback also writes
     * through it, so onCreate must set it before any click can arrive.
     */
    SharedPreferences.Editor loginPrefsEditor;
    /**
     * Set by login just before the request is sent, together with account and password below.
     */
    String imeiNum;
    String password;
    String account;
    // 忘记密码
    private View.OnClickListener forgetPasswordClickListener = v -> {
        if (v.getId() == R.id.forget_password) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        }
    };

    // 忘记账号
    private View.OnClickListener forgetAccountClickListener = new ForgetAccountClickListener(this);
    /**
     * Only touches the clear button while the account field has text; when the field is empty the
     * button's visibility is left unchanged.
     */
    private View.OnFocusChangeListener accountFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!TextUtils.isEmpty(accountInput.getText().toString())) {
                if (hasFocus) {
                    accountClearButton.setVisibility(View.VISIBLE);
                } else {
                    accountClearButton.setVisibility(View.GONE);
                }
            }

        }
    };
    private TextWatcher accountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Reads the field's current text rather than s. Deleting the last character leaves it
        // empty, which hides the clear button.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(accountInput.getText().toString())) {
                accountClearButton.setVisibility(View.VISIBLE);
            } else {
                accountClearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Delegates to onEditorAction, which always returns false, so the IME action is never consumed
     * and the default behaviour runs.
     */
    TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);
    private View.OnClickListener clearAccountClickListener = new ClearInputClickListener(this);

    /**
     * Debounce state for the settings button. previousClickTime starts at 0, so the first click
     * always passes.
     */
    long lastClickTime = 0;
    long previousClickTime = 0;
    long clickIntervalMillis = 500;

    /**
     * Every tap updates previousClickTime, even a tap that is ignored, so the gap is measured from
     * the last tap and not from the last screen opened. For example, taps at 1000 ms and 1300 ms
     * give a gap of 300, which is not over 500, so the second tap does not open
     * ServerSettingActivity again.
     */
    private View.OnClickListener settingClickListener = v -> {
        lastClickTime = System.currentTimeMillis();

        long gap = lastClickTime - previousClickTime;
        previousClickTime = lastClickTime;

        if (gap > clickIntervalMillis) {
            if (v.getId() == R.id.login_setting) {
                Intent intent = new Intent(LoginActivity.this, ServerSettingActivity.class);
                startActivity(intent);
            }
        }
    };

    private View.OnClickListener languageClickListener = v -> {
        showLanguageDialog();
    };

    private View.OnClickListener loginClickListener = new LoginClickListener(this);                                        // 登录

    protected void hideKeyboard() {
        // peekDecorView returns null while the window has no decor yet; in that case no keyboard
        // is hidden.
        View view = getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_login);

        loginPrefsEditor = getSharedPreferences("loginMessage", MODE_PRIVATE).edit();
        // commit writes "login_guide_step" = 2 synchronously. CameraPermissionCallback later
        // overwrites this value with 0.
        loginPrefsEditor.putInt("login_guide_step", 2).commit();

        // Skipped when Api.getApiIntercom() returns null.
        if (Api.getApiIntercom() != null) {
            Api.getApiIntercom().setUseIntercomKeyEvent(false);
        }

        accountInput = findViewById(R.id.login_account);
        passwordInput = findViewById(R.id.login_password);

        accountInput.addTextChangedListener(accountTextWatcher);
        accountInput.setOnEditorActionListener(editorActionListener);

        accountInput.setOnFocusChangeListener(accountFocusListener);

        InputFilter filter = new NormalCharFilter();
        // setFilters replaces any filters declared in the layout, so the password field accepts
        // only what NormalCharFilter lets through.
        passwordInput.setFilters(new InputFilter[]{filter});

        accountClearButton = findViewById(R.id.account_clear);
        accountClearButton.setOnClickListener(clearAccountClickListener);

        loginButton = findViewById(R.id.logining);
        loginButton.setText(getString(R.string.login));
        loginButton.setOnClickListener(loginClickListener);

        TextView languageView = findViewById(R.id.language);
        languageView.setOnClickListener(languageClickListener);
        View view = findViewById(R.id.login_setting);
        view.setOnClickListener(settingClickListener);
        View mForgetPasswordView = findViewById(R.id.forget_password);
        mForgetPasswordView.setOnClickListener(forgetPasswordClickListener);
        View mForgetAccountView = findViewById(R.id.forget_account);
        mForgetAccountView.setOnClickListener(forgetAccountClickListener);
        String savedAccount = SettingWrapper.getFtpUser();
        String savedPassword = SettingWrapper.getFtpPassword();
        accountInput.setText(savedAccount);
        passwordInput.setText(savedPassword);
        // Masking is set after the saved password is filled in, so a restored password appears
        // hidden; the eye button reverses this.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // With a saved account, focus moves straight to the password field.
        if (!TextUtils.isEmpty(savedAccount)) {
            passwordInput.requestFocus();
        }
        ImageView eyeButton = findViewById(R.id.login_eye_password);
        eyeButton.setOnClickListener(new PasswordVisibilityClickListener(this, eyeButton));
    }

    final void checkPermissionsAndLogin(String account, String password) {
        hideKeyboard();
        // Computed once, before PermissionsUtil.requestStoragePermission runs the callback, as the
        // negation of PermissionsUtil.hasPermission for the two storage permissions; onGranted reads it to decide whether
        // logging gets reconfigured.
        boolean needPermission = !PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        PermissionsUtil.requestStoragePermission(new PermissionCallback() {
            @Override
            public void onGranted(@NonNull String[] permissions) {
                if (needPermission) {
                    LoggerContext iLoggerFactory = (LoggerContext) LoggerFactory.getILoggerFactory();
                    // Resets the logback context and re-runs auto-configuration. A JoranException
                    // is only printed, and login continues either way.
                    iLoggerFactory.reset();
                    ContextInitializer initializer = new ContextInitializer(iLoggerFactory);
                    try {
                        initializer.autoConfig();
                    } catch (JoranException e) {
                        e.printStackTrace();
                    }
                }
                // On API 23 and above, login goes ahead only if Settings.System.canWrite is true.
                // Otherwise the button is restored and PermissionsUtil.requestWriteSettings is called with a null
                // TipInfo, with no login attempt. Below API 23, login goes ahead directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(Utils.getApp())) {
                        login(account, password);
                    } else {
                        loginButton.setText(getString(R.string.login));
                        loginButton.setEnabled(true);
                        PermissionsUtil.requestWriteSettings(LoginActivity.this, (PermissionsUtil.TipInfo) null);
                    }
                } else {
                    login(account, password);
                }
            }

            @Override
            public void onDenied(@NonNull String[] permissions) {
                // The button is restored so the user can tap login again after being denied.
                UiUtils.showCenterToast(getString(R.string.auth_must_grant_necessary_permission));
                loginButton.setText(getString(R.string.login));
                loginButton.setEnabled(true);
            }
        });
    }

    private void showLanguageDialog() {
        languageNames[0] = getString(R.string.Follow_system);
        languageNames[1] = "中文";
        languageNames[2] = "English";
        ActionSheetDialog dialog = new ActionSheetDialog(LoginActivity.this);
        dialog.build();
        dialog.setTitle(getString(R.string.choose_language));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem(languageNames[0], ActionSheetDialog.SheetItemColor.Black, which -> followSystemLanguage(which));
        dialog.addSheetItem(languageNames[1], ActionSheetDialog.SheetItemColor.Black, this::selectChinese);
        dialog.addSheetItem(languageNames[2], ActionSheetDialog.SheetItemColor.Black, this::selectEnglish);
        dialog.show();
    }

    private void selectEnglish(int which) {
        applyLocale("en", "US");
    }

    private void followSystemLanguage(int which) {
        applyLocale("", "");
    }

    private void selectChinese(int which) {
        applyLocale("zh", "CN");
    }

    /**
     * An empty language and country mean follow-system: the stored locale keys are cleared and
     * MultiLanguageUtil is not called. Any other pair goes through MultiLanguageUtil.changeLocale on both the
     * activity and the application context.
     */
    private void applyLocale(String language, String country) {

        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            //设置为跟随系统
            SpUtil.putString("locale_language", "");
            SpUtil.putString("locale_country", "");
        } else {
            Locale locale = new Locale(language, country);
            MultiLanguageUtil.changeLocale(this, locale, true);
            MultiLanguageUtil.changeLocale(Utils.getApp(), locale, true);
        }
        Intent intent = new Intent(Utils.getApp(), LoginActivity.class);
        // The screen restarts in a fresh, cleared task from the application context, and then its
        // own process is killed, so nothing after this call ever runs.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.getApp().startActivity(intent);
        Process.killProcess(Process.myPid());
    }


    /**
     * The IMEI is derived per account via getImeiNum(account). The result arrives asynchronously
     * at loginResultListener.
     */
    private void login(String account, String password) {
        imeiNum = Api.getApiAuth().getImeiNum(account);
        this.account = account;
        this.password = password;
        Api.getApiAuth().login(account, password, imeiNum, true, loginResultListener);
    }

    OnRequestResultListener loginResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo niuxinResultInfo) {
            // A null result info is treated as a network failure. The failure branches post their
            // UI work with runOnUiThread, while the success branch navigates directly.
            if (niuxinResultInfo == null) {
                runOnUiThread(this::showNetworkError);
            } else if (response != null) {
                // The cast assumes the login call always delivers a NiuxinLoginInfo.
                NiuxinLoginInfo loginInfo = (NiuxinLoginInfo) niuxinResultInfo;
                if (loginInfo.isLoginSuccessed()) {
                    Router.startMainActivity(activity);
                    finish();
                } else {
                    runOnUiThread(() -> showLoginError(loginInfo));
                }
            }
        }

        private void showNetworkError() {
            ToastUtils.showShort(R.string.toast_login_fail_by_network);
            loginButton.setText(getString(R.string.login));
            loginButton.setEnabled(true);
        }

        private void showLoginError(NiuxinLoginInfo loginInfo) {
            // The error text is looked up by status code, logged, and appended to the fixed
            // failure prefix in the toast.
            String msg = NetworkHelper.getErrorMessage(loginInfo.status.code);
            logger.error(msg);
            ToastUtils.showShort(getString(R.string.toast_login_fail_by_code) + msg);
            loginButton.setText(getString(R.string.login));
            loginButton.setEnabled(true);
        }
    };

    /**
     * Always returns false, leaving every editor action to the default handling.
     */
    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

}
