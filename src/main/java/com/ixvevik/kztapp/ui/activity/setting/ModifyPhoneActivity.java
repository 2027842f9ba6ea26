/*
 * Lets the user change the mobile number: type a new number, request a code for it, enter the
 * code, and submit both to ModifyPresenter. The activity is its own TextWatcher on both inputs and
 * enables the finish button only while both are non-empty. Presenter replies arrive through
 * onPhoneCodeSent, onPhoneUpdated or onError, and each of these hides the loading dialog shown
 * before the request. After a successful update it posts a logout LoginStatus on RxBus and opens
 * LoginActivity.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.PhoneUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils;
import com.evridex.component.util.VerifyCodeTimer;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;
import com.ixvevik.kztapp.c.request.presenter.ModifyPresenter;
import com.ixvevik.kztapp.c.view.PageView;
import com.ixvevik.kztapp.ui.activity.MainActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;

public class ModifyPhoneActivity extends BaseMvpActivity implements PageView, TextWatcher {
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.modify_new_phone)
    EditText modifyNewPhone;
    @BindView(R.id.modify_code)
    EditText modifyCode;
    @BindView(R.id.modify_send_message)
    TextView modify_send_message;
    @BindView(R.id.modify_carry_out)
    AppCompatButton modify_carry_out;
    /**
     * Set when a send is requested and never reset, so finishing checks only that a send was
     * tried, not that it succeeded.
     */
    private boolean codeSent;
    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_page_bg));
        commonTitleTv.setText(R.string.modify_phone);
        // The same watcher sits on both fields, so editing either one reruns afterTextChanged,
        // which checks both.
        modifyNewPhone.addTextChangedListener(this);
        modifyCode.addTextChangedListener(this);
    }

    @OnClick({R.id.back, R.id.modify_send_message, R.id.modify_carry_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.modify_send_message:
                String phone = modifyNewPhone.getText().toString();
                // The new number must pass PhoneUtils.isValidPhone and have at least 11
                // characters; it is not trimmed first.
                if (!PhoneUtils.isValidPhone(phone) || phone.length() < 11) {
                    ToastUtils.show(context, "请输入正确的手机号格式");
                    return;
                }
                codeSent = true;
                showLoadingDialog();
                ((ModifyPresenter) presenter).sendPhoneCode(phone);//按钮发送请求，获取验证码

                break;
            case R.id.modify_carry_out:
                if (!codeSent) {
                    ToastUtils.show(context, "请获取验证码");
                    return;
                }
                showLoadingDialog();
                ((ModifyPresenter) presenter).updatePhone(modifyNewPhone.getText().toString(), modifyCode.getText().toString());
                break;
        }
    }

    @Override
    public ModifyPresenter getPresenter() {
        return new ModifyPresenter();
    }

    @Override
    public PageView getView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void onError(String errorMsg) {
        hideLoadingDialog();
        ToastUtils.show(context, errorMsg);
    }

    @Override
    public void onPhoneCodeSent() {
        hideLoadingDialog();
        // A total of 60000 ms with 1000 ms steps gives the timer on the send button sixty ticks.
        new VerifyCodeTimer(modify_send_message, 60000L, 1000L).start();//开始计时
    }

    @Override
    public void onPhoneUpdated() {
        hideLoadingDialog();
        ToastUtils.show(context, "手机号修改成功，请重新登录");
        // Posts a LoginStatus with logout set for RxBus subscribers, starts the login screen, then
        // calls BaseApp.replaceActivityFlow with LoginActivity and MainActivity.
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setLogout(true);
        RxBus.getDefault().post(loginStatus);
        startActivity(new Intent(this, LoginActivity.class));
        BaseApp.getInstance().replaceActivityFlow(LoginActivity.class, MainActivity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /*非空判断，确定按钮是否激活*/
    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields instead of s, so one empty field keeps the button off; for example,
        // eleven digits typed with no code leave it disabled.
        modify_carry_out.setEnabled(modifyNewPhone.length() > 0 && modifyCode.length() > 0);
    }

}
