/*
 * Changes the account phone number in two steps. updatePhone checks the number and code locally,
 * remembers the number, and asks PhoneCodePresenter to validate the code. Only when onCodeVerified
 * comes back is the update endpoint called, using the remembered number. sendPhoneCode requests a
 * code through PhoneCodeApi after the same number check. The phoneNumber field is the state shared
 * between the two steps and holds the number from the latest updatePhone call.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.component.util.PhoneValidator;
import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.c.view.ResetPasswordView;
import com.ixvevik.kztapp.c.view.StatusCallback;
import com.ixvevik.kztapp.c.view.TextResultCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class PhoneUpdatePresenter implements TextResultCallback, LoginCallback, ResetPasswordView {
    private final PhoneCodeApi sendCodeHelper;
    private final PhoneCodePresenter verifyCodeHelper;
    private StatusCallback view;
    private String phoneNumber;
    public PhoneUpdatePresenter(StatusCallback view) {
        this.view = view;
        sendCodeHelper = new PhoneCodeApi(this);
        verifyCodeHelper = new PhoneCodePresenter(this);
    }


    @Override
    public void onCodeVerified(String data) {
        // Uses the phoneNumber saved by updatePhone, not the data argument, so a second
        // updatePhone before this callback would replace the number sent.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userInfo/updatePhone/" + phoneNumber)
                .build()
                .execute(new ResponseCallBack<Response>(Response.class) {

                    @Override
                    public void onResponse(Response response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onPhoneUpdated();
                        } else {
                            view.showPhoneUpdateError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showPhoneUpdateError(e.getMessage());
                    }
                });
    }

    @Override
    public void onCodeFailed(String error) {
        view.showPhoneCodeError(error);
    }

    @Override
    public void onCodeSent(String code) {
        view.onPhoneCodeSent();
    }

    @Override
    public void onVerifyFailed(String error) {
        view.showPhoneUpdateError(error);
    }

    @Override
    public void onError(String error) {
        view.showPhoneCodeError(error);
    }

    @Override
    public void sendPhoneCode(String phone) {
        // The number must pass PhoneValidator and have at least 11 characters. For example, a
        // 10-digit number is rejected here even if the validator accepts it.
        if (PhoneValidator.isValid(phone) && phone.length() >= 11) {
            sendCodeHelper.getPhoneCode(phone, "UpdateMobile");
        } else {
            view.showPhoneCodeError("请输入正确的手机号格式");
        }
    }

    @Override
    public void updatePhone(String phone, String code) {
        if (!PhoneValidator.isValid(phone) || phone.length() < 11) {
            view.showPhoneCodeError("请输入正确的手机号格式");
        } else if (code.length() != 6) {
            view.showPhoneCodeError("请输入正确的验证码格式");
        } else {
            // The number is stored before validation starts so that onCodeVerified can read it
            // later.
            this.phoneNumber = phone;
            verifyCodeHelper.validatePhoneCode(phone, code, "UpdateMobile");
        }
    }
}
