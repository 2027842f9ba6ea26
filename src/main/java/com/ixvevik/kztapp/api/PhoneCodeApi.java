/*
 * Requests an SMS verification code for a phone number and reports the outcome to a LoginCallback.
 * On code "200" it calls onCodeSent with the reply data; otherwise it calls onCodeFailed.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

/**
 * 获取短信验证码
 */
public class PhoneCodeApi {

    private LoginCallback view;

    public PhoneCodeApi(LoginCallback view) {
        this.view = view;
    }

    /**
     * phone and type become path segments and are not encoded here, so they must already be valid
     * in a URL path.
     */
    public void getPhoneCode(String phone, String type) {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/userLoginOrRegister/getPhoneCode/" + phone + "/" + type)
                .build()
                .execute(new ResponseCallBack<String>(String.class) {

                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onCodeSent(response.getData());
                        } else {
                            // A null or empty server message is replaced with a fixed failure
                            // text, so a rejected request never shows a blank error.
                            view.onCodeFailed(TextUtils.isEmpty(response.getMsg()) ?
                                    "验证码获取失败" : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCodeFailed(e.getMessage());
                    }
                });
    }
}
