package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.PhoneCodeContract;
import com.ixvevik.kztapp.c.view.PhoneCodeView2;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class PhoneCodePresenter implements PhoneCodeContract {
    private PhoneCodeView2 view;

    public PhoneCodePresenter(PhoneCodeView2 view) {
        this.view = view;
    }

    @Override
    public void validatePhoneCode(String phone, String code, String type) {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userLoginOrRegister/validationPhoneCode/" + phone + "/" + code + "/" + type)
                .build()
                .execute(new ResponseCallBack<String>(String.class) {

                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onValidated(response.getData());
                        } else {
                            view.showError(response.getMsg());
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showError(e.getMessage());
                    }
                });
    }
}
