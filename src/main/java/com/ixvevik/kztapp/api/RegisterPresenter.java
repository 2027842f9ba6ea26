/*
 * Submits a registration for a RegisterView2: register posts the caller's content as a JSON body
 * to a path ending in the given type, then reports either success or an error text back to the
 * view.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.RegisterView2;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisterPresenter {

    /**
     * Final and set once; both the success and the failure path report here.
     */
    private final RegisterView2 view;

    public RegisterPresenter(RegisterView2 v) {
        view = v;
    }

    public void register(Integer type, String content) {
        // content is sent as given, so the caller must already have written it as JSON; type is
        // appended to the path, e.g. type 2 gives .../register/2, and a null type becomes "null".
        HttpRequestFactory.buildPostStringRequest().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .url("https://backend.example/app-rest/userLoginOrRegister/register/" + type).build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                String code = response.getCode();
                // Only a code of "200" counts as a successful registration; any other code shows
                // the server's msg.
                if (TextUtils.equals(code, "200")) {
                    view.onRegisterSuccess();
                } else {
                    view.showRegisterError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception message goes straight to showRegisterError, the same method used
                // for a non-200 code.
                view.showRegisterError(e.getMessage());
            }
        });
    }
}
