/*
 * Runs identity-card verification and phone-code checks for one ScanCallback view. Phone-code work
 * goes to two helpers built in the constructor with this object as their callback: PhoneCodeApi
 * sends codes and PhoneCodePresenter validates them. Their results come back through the callback
 * methods here, which pass them on to the view. verifyIdCard checks its inputs locally and then
 * calls the verification endpoint itself.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.c.view.ResetPasswordView;
import com.ixvevik.kztapp.c.view.ScanCallback;
import com.ixvevik.kztapp.c.view.SubmitCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class IdCardPresenter implements SubmitCallback, ResetPasswordView, LoginCallback {
    private final ScanCallback view;
    private final PhoneCodePresenter verifyHelper;
    private final PhoneCodeApi sendHelper;

    public IdCardPresenter(ScanCallback view) {
        this.view = view;
        verifyHelper = new PhoneCodePresenter(this);
        sendHelper = new PhoneCodeApi(this);
    }

    @Override
    public void onCodeVerified(String data) {
        view.onPhoneCodeVerified();
    }

    @Override
    public void onCodeFailed(String error) {
        view.showPhoneCodeError(error);
    }

    @Override
    public void onCodeSent(String data) {
        view.onPhoneCodeSent(data);
    }

    @Override
    public void onVerifyFailed(String error) {
        view.showCodeVerifyError(error);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void sendPhoneCode(String phone) {
        // Codes are always requested with the "UpdateMobile" type, whatever the caller, and the
        // phone is passed on without local checks.
        sendHelper.getPhoneCode(phone, "UpdateMobile");
    }

    @Override
    public void verifyPhoneCode(String phone, String code, String type) {
        // Unlike sending, the code type here comes from the caller and is passed straight through
        // to the validation request.
        verifyHelper.validatePhoneCode(phone, code, type);
    }

    @Override
    public void verifyIdCard(String name, String idCardNumber) {
        if (TextUtils.isEmpty(name)) {
            view.showIdCardError("请输入真实姓名");
            return;
        }
        // Numbers shorter than 15 characters are rejected locally, and anything longer is left to
        // the server. For example, a 14-digit number never reaches the network.
        if (TextUtils.isEmpty(idCardNumber) || idCardNumber.length() < 15) {
            view.showIdCardError("请输入正确的身份证号");
            return;
        }
        // Name and number are appended as path segments exactly as given.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userInfo/verificationIdCard/" + name + "/" + idCardNumber)
                .build()
                .execute(new ResponseCallBack<Object>(Object.class) {

                    @Override
                    public void onResponse(Response<Object> response, int id) {
                        // Only the code string "200" counts as verified. Any other code shows the
                        // server's message as an ID-card error.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onIdCardVerified();
                        } else {
                            view.showIdCardError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showIdCardError(e.getMessage());
                    }
                });
    }
}
