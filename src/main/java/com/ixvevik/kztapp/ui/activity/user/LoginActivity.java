/*
 * Runs the login screen, which has two modes sharing one pair of fields: password login, and
 * SMS-code login where etPassword holds a six-digit code. onClick checks the phone number, the
 * code state and protocol agreement, then passes the phone, the second field and loginType to
 * BindPresenter.login. If the protocol box is unticked, the agreement dialog appears instead,
 * and onResult resubmits once the user accepts. SMS codes are requested through PhoneCodeApi,
 * whose callbacks either start a countdown or show an error. A TextWatcher on both fields keeps
 * the login button's enabled state matched to the current mode, and onLoginSuccess posts a LoginStatus
 * on RxBus and closes the screen.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.RegularUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.util.VerifyCodeTimer;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;
import com.ixvevik.kztapp.api.PhoneCodeApi;
import com.ixvevik.kztapp.c.request.presenter.BindPresenter;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.c.view.PhoneView;
import com.ixvevik.kztapp.util.AgreementDialogHelper;
import com.ixvevik.kztapp.ui.activity.launcher.SplashActivity;
import com.ixvevik.kztapp.weight.spinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录注册界面
 */
@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseMvpActivity<ErrorView, BindPresenter> implements PhoneView, TextWatcher, LoginCallback, AgreementDialogHelper.AgreementCallback {

    // 登录类型
    private int loginType = 1;

    /**
     * True while etPassword masks its text; the eye button flips it, and it decides which
     * transformation the next tap applies.
     */
    private boolean passwordHidden = true;

    /**
     * Set by ticking the protocol box or by accepting the agreement dialog; login is held back
     * while it is false.
     */
    private boolean protocolAgreed = false;

    /**
     * True in SMS-code mode; it selects the checks in onClick and the rule in afterTextChanged,
     * and only the tv_login_sms case flips it.
     */
    private boolean smsMode = false;

    /**
     * Set as soon as a code is requested, before the request's result is known, and read only in
     * SMS mode.
     */
    private boolean codeSent;

    /**
     * 用户注册
     */
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * 手机号码
     */
    @BindView(R.id.et_username)
    AppCompatEditText etUsername;

    /**
     * 登陆密码
     */
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.txt_send_message)
    TextView txtSendMessage;


    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;

    /**
     * 立即登录
     */
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;

    @BindView(R.id.protocol_check_box)
    ImageView protocolCheckBox;

    /**
     * 显示或隐藏密码
     */
    @BindView(R.id.btn_login_eye)
    ImageView btnLoginEye;
    /**
     * 跳转重置密码
     */
    @BindView(R.id.tv_login_forget_password)
    TextView tvLoginForgetPassword;


    @BindView(R.id.login_spinner_layout)
    LinearLayout login_spinner_layout;
    @BindView(R.id.login_spinner)
    NiceSpinner loginSpinner;
    private List<String> dataSet = new ArrayList<>();

    @BindView(R.id.tv_login_sms)
    TextView tvLoginSms;
    /**
     * Every id listed here reaches this one method; the switch picks the action by id, and ids
     * without a case fall to default and do nothing.
     */
    @OnClick({
            R.id.btn_login,
            R.id.login_back,
            R.id.protocol_check_box,
            R.id.protocol_link,
            R.id.user_agreement,
            R.id.link,
            R.id.privacy_policy,
            R.id.btn_login_eye,
            R.id.tv_login_forget_password,
            R.id.tv_register,
            R.id.txt_send_message,
            R.id.tv_login_sms
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both tests must pass: RegularUtils.isMobile and a length of at least 11. For
                // example, a 10-character entry is rejected by the length test whatever isMobile
                // returns.
                if(!RegularUtils.isMobile(etUsername.getText().toString()) || etUsername.getText().toString().length() < 11){
                    ToastUtils2.show(context, "请输入正确的手机号格式");
                    return;
                }

                // In SMS mode a code must have been requested and the field must hold exactly six
                // characters; the password length is enforced only by the button rule in
                // afterTextChanged.
                if(smsMode){
                    if(!codeSent){
                        ToastUtils2.show(context, "请获取验证码");
                        return;
                    }

                    if(etPassword.getText().toString().length() != 6){
                        ToastUtils2.show(context, "请输入正确的验证码");
                        return;
                    }
                }

                // The agreement check runs after field checks, so the dialog appears only for
                // otherwise valid input, and onResult carries the login on.
                if (!protocolAgreed) {
                    AgreementDialogHelper.showAgreementDialog(this, "拒绝", this);
                    return;
                }


                // The callbacks below each hide this loading dialog again.
                showLoadingDialog();

                // loginType is 1 for password login and 2 for SMS login, so the same argument
                // carries either a password or a code.
                presenter.login(etUsername.getText().toString(), etPassword.getText().toString(),loginType);

                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.protocol_link:
            case R.id.protocol_check_box:
                // The protocol link and the checkbox share one toggle; the image and the flag
                // change together, so the icon always matches protocolAgreed.
                if (protocolAgreed) {
                    protocolCheckBox.setImageResource(R.drawable.ic_checkbox);
                    protocolAgreed = false;
                } else {
                    protocolCheckBox.setImageResource(R.drawable.ic_checked);
                    protocolAgreed = true;
                }
                break;
            case R.id.user_agreement:
                startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://portal.example/ui/agreement.html"));
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://portal.example/ui/policy.html"));
                break;
            case R.id.btn_login_eye:
                // HideReturnsTransformationMethod shows the text plainly, and
                // PasswordTransformationMethod masks it again.
                if (passwordHidden) {
                    btnLoginEye.setImageResource(R.drawable.schedule_show_view);
                    TransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    etPassword.setTransformationMethod(method);
                    passwordHidden = false;
                }else{
                    btnLoginEye.setImageResource(R.drawable.ic_eye);
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    etPassword.setTransformationMethod(method);
                    passwordHidden = true;
                }

                // Moving the cursor to the end after the transformation change keeps further
                // typing appending to the text.
                int len = etPassword.getText().toString().length();
                // 重新设置光标位置
                etPassword.setSelection(len);
                break;
            case R.id.tv_login_forget_password:
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;
            case R.id.tv_register:
                clickableSpan.onClick(v);
                break;
            case R.id.txt_send_message:
                String phone = etUsername.getText().toString().trim();
                // Same phone rule as the login case, but applied to the trimmed text.
                if (!RegularUtils.isMobile(phone) || phone.length() < 11) {
                    ToastUtils2.show(context, "请输入正确的手机号格式");
                    return;
                }
                // Set before the request is made, so the SMS login check passes once any send has
                // been attempted.
                codeSent = true;
                showLoadingDialog();
                // A new PhoneCodeApi is made for each request, with this activity as its view;
                // the result arrives in onCodeSent or onCodeFailed.
                new PhoneCodeApi(this).getPhoneCode(phone, "Login");
                break;
                case R.id.tv_login_sms:
                    // Leaving SMS mode. Clearing the field fires afterTextChanged, and with an
                    // empty field both button rules leave login disabled.
                    if(smsMode){
                        // 密码登录模式
                        etPassword.setHint(R.string.common_password_input_tips);
                        etUsername.setHint(R.string.common_phone_input_tips);
                        etPassword.setText("");
                        // The masking transformation is set after the input type, so it is the one
                        // in effect. The 20-character filter replaces the six-character one.
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPassword.setTransformationMethod(new PasswordTransformationMethod());
                        passwordHidden = true;
                        btnLoginEye.setImageResource(R.drawable.ic_eye);
                        etPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
                        smsMode = false;
                        tvLoginSms.setText(getString(R.string.sms_login));
                        txtSendMessage.setVisibility(View.GONE);
                        btnLoginEye.setVisibility(View.VISIBLE);
                        loginType = 1;
                    } else {
                        // 短信验证码模式
                        etPassword.setHint(R.string.common_code_input_hint);
                        etUsername.setHint(R.string.common_sms_phone_input_tips);
                        etPassword.setText("");
                        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                        etPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                        smsMode = true;
                        loginType = 2;
                        tvLoginSms.setText(getString(R.string.password_login));
                        txtSendMessage.setVisibility(View.VISIBLE);
                        btnLoginEye.setVisibility(View.GONE);
                    }
                    break;
            default:
                break;
        }
    }

    @Override
    public void showLoginError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @Override
    public void onLoginSuccess() {
        hideLoadingDialog();
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setLogin(true);
        loginStatus.setShowHomeTab(true);
        RxBus.getInstance().post(loginStatus);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Returns this activity in its PhoneView role.
     */
    public PhoneView getPhoneView() {
        return this;
    }

    @Override
    public BindPresenter getPresenter() {
        return new BindPresenter();
    }

    @Override
    public ErrorView getView() {
        return getPhoneView();
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The spinner row is hidden on this screen.
        login_spinner_layout.setVisibility(View.GONE);
        // 监听输入框手机号码输入变化来禁用登录按钮
        etUsername.addTextChangedListener(this);
        // 监听输入框登陆密码输入变化来禁用登录按钮
        etPassword.addTextChangedListener(this);

        // A SplashActivity still reachable through its static instance is finished once this
        // screen initialises.
        if(SplashActivity.instance != null)SplashActivity.instance.finish();
    }

    @Override
    public void onCodeFailed(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @Override
    public void onCodeSent(String msg) {
        hideLoadingDialog();

        // 验证码获取成功 开启计时
        VerifyCodeTimer mVerifyCodeTimer = new VerifyCodeTimer(txtSendMessage, 60000L, 1000L);
        // The timer receives txtSendMessage with 60000 ms in total and 1000 ms steps, which makes
        // 60 one-second ticks.
        mVerifyCodeTimer.start();
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // In SMS mode, login needs exactly 11 phone characters and 6 code characters. In password
        // mode it needs any non-empty phone and a password of at least 8 characters; for example,
        // phone "1" with password "abcdefgh" enables the button.
        if(smsMode){
            // 自动禁用登录按钮，以及其样式
            btnLogin.setEnabled(etUsername.length() == 11 && etPassword.length() == 6);
        } else {
            btnLogin.setEnabled(!(etUsername.length() <= 0 || etPassword.length() < 8));
        }
    }

    @Override
    public void onResult(boolean result) {

        // On acceptance, ticks the box, marks the protocol as agreed and submits the current
        // fields with loginType, without repeating the onClick checks. A false result leaves
        // everything unchanged.
        if (result) {

            protocolCheckBox.setImageResource(R.drawable.ic_checked);
            protocolAgreed = true;

            showLoadingDialog();
            presenter.login(etUsername.getText().toString(), etPassword.getText().toString(),loginType);

        }
    }

    /**
     * When clicked, opens RegisterActivity and closes this screen; updateDrawState draws it in the
     * link colour without an underline.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(context, RegisterActivity.class));
            finish();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    };
}
