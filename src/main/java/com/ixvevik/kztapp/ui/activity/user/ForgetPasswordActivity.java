/*
 * Runs the forgot-password flow: the user picks an account type from a spinner, enters a phone
 * number, requests an SMS code, then enters the code. Once the code is verified, the screen opens
 * ChangePswActivity. The activity is its own TextWatcher for both inputs, keeping the next button
 * enabled only while both are non-empty. It is also its own callback for PhoneCodeApi and
 * PhoneCodePresenter, which are created fresh per request rather than through the base
 * presenter. Every request opens a loading dialog, and each success or error callback closes it.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.PhoneUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.util.VerifyCodeTimer;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.api.PhoneCodeApi;
import com.ixvevik.kztapp.api.PhoneCodePresenter;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.c.view.ResetPasswordView;
import com.ixvevik.kztapp.ui.activity.setting.ChangePswActivity;
import com.ixvevik.kztapp.weight.spinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends BaseMvpActivity implements TextWatcher, LoginCallback, ResetPasswordView {
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.et_username)
    AppCompatEditText etUsername;
    @BindView(R.id.et_sms)
    AppCompatEditText etSms;
    @BindView(R.id.txt_send_message)
    TextView txtSendMessage;
    @BindView(R.id.forget_spinner)
    NiceSpinner forgetSpinner;
    @BindView(R.id.forget_next)
    AppCompatButton forgetNext;
    List<String> spinnerItems = new ArrayList<>();
    /**
     * Set from the spinner selection; it is 0 until the first selection.
     */
    private Integer accountType = 0;
    /**
     * Set as soon as a code request is sent, before any reply, and never cleared. It gates the
     * verification step on the next button.
     */
    private boolean codeSent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.trans));
        etUsername.addTextChangedListener(this);
        etSms.addTextChangedListener(this);
        commonTitleTv.setText("修改密码");
        spinnerItems.add(context.getString(R.string.tv_worker_account));
        spinnerItems.add(context.getString(R.string.tv_enterprise_account));
        forgetSpinner.attachDataSource(spinnerItems);
        forgetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches on the label text rather than the position: the worker-account label
                // maps to the first account type and anything else to the second.
                if (spinnerItems.get(position).equals(context.getString(R.string.tv_worker_account))) {
                    accountType = AppConstants.ACCOUNT_TYPE_FIRST;
                } else {
                    accountType = AppConstants.ACCOUNT_TYPE_SECOND;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.forget_next, R.id.txt_send_message, R.id.back})
    public void onClick(View view) {
        // Both inputs are read and trimmed on every click, including the back click.
        String phone = etUsername.getText().toString().trim();
        String sms = etSms.getText().toString().trim();
        switch (view.getId()) {
            case R.id.forget_next:
                // The phone must pass PhoneUtils and have at least 11 characters. The code must be
                // non-empty and have at least 6 characters.
                if (!PhoneUtils.isValidMobile(phone) || phone.length() < 11) {
                    ToastUtils2.show(context, "请输入正确的手机号格式");
                } else if (!codeSent) {
                    ToastUtils2.show(context, "请获取验证码");
                } else if (TextUtils.isEmpty(sms) || sms.length() < 6) {
                    ToastUtils2.show(context, "请输入正确验证码");
                } else {
                    showLoadingDialog();
                    // Verification passes the same "LoginAbnormal" type argument that the
                    // send-code request used.
                    new PhoneCodePresenter(this).validatePhoneCode(phone, sms, "LoginAbnormal");
                }
                break;
            case R.id.txt_send_message:
                if (!PhoneUtils.isValidMobile(phone) || phone.length() < 11) {
                    ToastUtils2.show(context, "请输入正确的手机号格式");
                } else {
                    codeSent = true;
                    showLoadingDialog();
                    new PhoneCodeApi(this).getPhoneCode(phone, "LoginAbnormal");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses raw, untrimmed lengths, so whitespace-only input enables the button. The trimmed
        // checks in onClick still reject it.
        forgetNext.setEnabled(etUsername.length() >  0 && etSms.length() > 0);
    }

    @Override
    public ErrorView getView() {
        // Returns null for both the view and the presenter. This screen reaches its presenters
        // directly through the callback interfaces instead.
        return null;
    }

    @Override
    public void onError(String err) {
        dismissLoadingDialog();
        ToastUtils2.show(context, err);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onCodeSent(String msg) {
        dismissLoadingDialog();
        // Once the send is confirmed, starts a 60-second countdown on the send-code text, ticking
        // every second.
        new VerifyCodeTimer(txtSendMessage, 60000L, 1000L).start();
    }

    @Override
    public void onCodeFailed(String error) {
        dismissLoadingDialog();
        ToastUtils2.show(context, error);
    }

    @Override
    public void onCodeVerified(String msg) {
        dismissLoadingDialog();
        // Passes is_reset and the untrimmed phone text to ChangePswActivity. This screen is not
        // finished, so it stays on the back stack.
        startActivity(new Intent(context, ChangePswActivity.class)
                .putExtra("is_reset", true)
                .putExtra("phone", etUsername.getText().toString()));
    }

    @Override
    public void onVerifyFailed(String error) {
        dismissLoadingDialog();
        ToastUtils2.show(context, error);
    }
}
