/*
 * Implements VoidCallback by sending a GET that logs the current user out on the server, reporting
 * to a LoadErrorCallback. Code "200" calls onLoggedOut. Any other code passes the server
 * message to the view's onError, and a transport failure passes the exception message there too.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.LoadErrorCallback;
import com.ixvevik.kztapp.c.view.VoidCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class LogoutApi implements VoidCallback {

    private LoadErrorCallback view;

    public LogoutApi(LoadErrorCallback view) {
        this.view = view;
    }

    @Override
    public void logout() {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/userInfo/logout")
                .build()
                .execute(new ResponseCallBack<Response>(Response.class) {
                    @Override
                    public void onResponse(Response response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onLoggedOut();
                        } else {
                            view.onError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure and a server rejection share the view's onError, so
                        // the view gets only a message either way.
                        view.onError(e.getMessage());
                    }
                });
    }
}
