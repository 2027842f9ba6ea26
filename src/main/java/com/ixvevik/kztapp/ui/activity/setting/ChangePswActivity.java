/*
 * Runs a two-step password change screen. Outside reset mode the user first asks for an SMS code
 * for the logged-in account's phone, which is shown masked, and submits it for checking through
 * PhoneCodePresenter; the onCodeVerified callback then hides the code section and shows the
 * new-password section. In reset mode the phone comes from the launching Intent and both sections
 * keep their inflated visibility. Confirm passes the mode, the phone and both password entries to
 * ChangePasswordPresenter, and the onPasswordChanged callback ends the flow by posting a logout
 * event and opening the login screen. Each callback hides the loading dialog that the matching
 * click opened.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.PhoneUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.util.VerifyCodeTimer;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.api.PhoneCodeApi;
import com.ixvevik.kztapp.api.PhoneCodePresenter;
import com.ixvevik.kztapp.mvp.request.presenter.ChangePasswordPresenter;
import com.ixvevik.kztapp.c.view.LoadingView;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.c.view.ResetPasswordView;
import com.ixvevik.kztapp.ui.activity.MainActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.util.ImageUtils;

/**
 * Acts as the view for three contracts at once, so the presenters it creates all report back to
 * this activity.
 */
public class ChangePswActivity extends BaseMvpActivity<ErrorView, ChangePasswordPresenter> implements LoadingView, LoginCallback, ResetPasswordView {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.common_right_tv)
    TextView commonRightTv;
    @BindView(R.id.change_new_pwd)
    EditText changeNewPwd;
    @BindView(R.id.change_new_pwd_two)
    EditText changeNewPwdTwo;
    @BindView(R.id.change_phone)
    TextView changePhone;
    @BindView(R.id.change_phone_code)
    EditText changePhoneCode;
    @BindView(R.id.txt_send_message)
    TextView txtSendMessage;
    @BindView(R.id.phone_code_layout)
    LinearLayout phoneCodeLayout;
    @BindView(R.id.change_pwd_layout)
    LinearLayout changePwdLayout;
    /**
     * Read once in init from the "is_reset" extra and defaulting to false; it picks the phone
     * source and is also passed on to changePassword.
     */
    private boolean isResetMode;
    private String phone;
    /**
     * Only ever set to true, and only by the send-code click; until then the verify button shows a
     * toast instead of sending anything.
     */
    private boolean codeSent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        // A missing extra gives false, so a plain launch always runs the SMS-code path.
        isResetMode = getIntent().getBooleanExtra("is_reset", false);
        commonTitleTv.setText(R.string.changge_psw);

        // Reset mode takes the phone from the Intent's "phone" extra and leaves both layouts as
        // inflated; the other mode uses the stored user's mobile and starts on the code section.
        if (isResetMode) {
            phone = getIntent().getStringExtra("phone");
        } else {
            phoneCodeLayout.setVisibility(View.VISIBLE);
            changePwdLayout.setVisibility(View.GONE);
            if (UserManager.getUserInfo().getUserDetail() != null) {
                phone = UserManager.getUserInfo().getUserDetail().getMobile();
                // The full number stays in phone for the requests, while the TextView shows only the
                // masked form from ImageUtils.maskPhone.
                changePhone.setText(ImageUtils.maskPhone(phone));
            }
        }
    }

    @OnClick({R.id.common_back_img, R.id.btn_confirm, R.id.txt_send_message, R.id.change_code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back_img:
                finish();
                break;
            case R.id.btn_confirm:
                // The dialog opened here is closed by whichever callback the presenter reports
                // back through (onPasswordChanged, onError, onVerifyFailed and the like).
                showLoadingDialog();
                // Both entries are trimmed before being sent, so leading and trailing spaces never
                // count as part of the password.
                presenter.changePassword(isResetMode, phone, changeNewPwd.getText().toString().trim(), changeNewPwdTwo.getText().toString().trim());
                break;
            case R.id.txt_send_message:
                // Both checks must pass; for example, a 10-digit number fails the length test
                // whatever isValidPhone returns.
                if (PhoneUtils.isValidPhone(phone) && phone.length() >= 11) {
                    // Set as soon as the request is made, not when the code arrives, so a failed
                    // send still lets the verify button through.
                    codeSent = true;
                    showLoadingDialog();
                    // The "UpdatePwd" scene passed here is the same one given to verifyCode below,
                    // so sending and checking refer to the same kind of code.
                    new PhoneCodeApi(this).getPhoneCode(phone, "UpdatePwd");
                } else {
                    ToastUtils2.show(context, "请输入正确的手机号格式");
                }
                break;
            case R.id.change_code_tv:
                if (!codeSent) {
                    ToastUtils2.show(context, "请获取验证码");
                    return;
                }
                String pwd = changePhoneCode.getText().toString().trim();
                // The emptiness check uses the trimmed text, but the length check reads the
                // EditText's raw text, so trailing spaces count toward the six characters.
                if (TextUtils.isEmpty(pwd) || changePhoneCode.length() < 6) {
                    ToastUtils2.show(context, "请输入正确验证码");
                } else {
                    // The code is checked first; the password fields appear only once
                    // onCodeVerified is called.
                    showLoadingDialog();
                    //先校验验证码
                    new PhoneCodePresenter(this).validatePhoneCode(phone, pwd, "UpdatePwd");
                }
                break;
        }
    }

    @Override
    public void onError(String error) {
        hideLoadingDialog();
        ToastUtils2.show(context, error);
    }


    @Override
    public void onPasswordChanged() {
        // This is the success path: it confirms the change and sends the user back to log
        // in.
        hideLoadingDialog();
        ToastUtils2.show(context, "密码修改成功，请重新登录");
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setLogout(true);
        // The logout event goes out on RxBus before the login screen is started, so subscribers
        // can react while this screen is still alive.
        RxBus.getDefault().post(loginStatus);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task, and
        // NEW_TASK starts it as the root of a task when none is found.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        BaseApp.getInstance().replaceActivityFlow(LoginActivity.class, MainActivity.class);
    }

    @Override
    public void onCodeSent(String msg) {
        hideLoadingDialog();
        // A new timer is made on every successful send and drives the countdown on the send-code
        // text, with 60000L and 1000L as its arguments.
        new VerifyCodeTimer(txtSendMessage, 60000L, 1000L).start();
    }

    @Override
    public void onCodeFailed(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @Override
    public ChangePasswordPresenter getPresenter() {
        // Each call returns a new presenter instance; no presenter is cached here.
        return new ChangePasswordPresenter();
    }

    @Override
    public ErrorView getView() {
        getViewContract();
        return this;
    }

    public LoadingView getViewContract() {
        return this;
    }

    @Override
    public void onCodeVerified(String msg) {
        // The two sections are shown one at a time: the code section is hidden as the password
        // section appears.
        hideLoadingDialog();
        //显示修改密码
        phoneCodeLayout.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVerifyFailed(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }
}
