/*
 * Checks an SMS code against the server and reports the result to a ResetPasswordView.
 * IdCardPresenter and PhoneUpdatePresenter each create one, passing themselves as that view.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.PhoneCodeContract;
import com.ixvevik.kztapp.c.view.ResetPasswordView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class PhoneCodePresenter implements PhoneCodeContract {
    private ResetPasswordView view;

    public PhoneCodePresenter(ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void validatePhoneCode(String phone, String code, String type) {
        // Phone, code and type are appended as path segments in that order, unchanged.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userLoginOrRegister/validationPhoneCode/" + phone + "/" + code + "/" + type)
                .build()
                .execute(new ResponseCallBack<String>(String.class) {

                    @Override
                    public void onResponse(Response<String> response, int id) {
                        // A "200" code passes the response data to onCodeVerified. Any other code,
                        // and any transport error, ends in onVerifyFailed.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onCodeVerified(response.getData());
                        } else {
                            view.onVerifyFailed(response.getMsg());
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.onVerifyFailed(e.getMessage());
                    }
                });
    }
}
