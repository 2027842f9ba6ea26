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
        view.finishScan();
    }

    @Override
    public void onCodeFailed(String error) {
        view.showSubtitle(error);
    }

    @Override
    public void onCodeSent(String error) {
        view.showStatus(error);
    }

    @Override
    public void onVerifyFailed(String error) {
        view.showScanError(error);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void submitCode(String phone) {
        sendHelper.getPhoneCode(phone, "UpdateMobile");
    }

    @Override
    public void submitTriple(String id, String phone, String code) {
        verifyHelper.validatePhoneCode(id, phone, code);
    }

    @Override
    public void submitPair(String name, String num) {
        if (TextUtils.isEmpty(name)) {
            view.showTitle("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(num) || num.length() < 15) {
            view.showTitle("请输入正确的身份证号");
            return;
        }
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userInfo/verificationIdCard/" + name + "/" + num)
                .build()
                .execute(new ResponseCallBack<Object>(Object.class) {

                    @Override
                    public void onResponse(Response<Object> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.clearScan();
                        } else {
                            view.showTitle(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showTitle(e.getMessage());
                    }
                });
    }
}
