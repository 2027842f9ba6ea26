/*
 * Implements LogOffContract by deleting the user's account on the server. The password and a
 * description are packed into a JSON object and posted, and a DialogCallback receives the result.
 * Code "200" reports the account as logged off; any other code, or a transport failure, reports
 * the message as an error.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.DialogCallback;
import com.ixvevik.kztapp.c.view.LogOffContract;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class LogOffApi implements LogOffContract {
    private final DialogCallback view;

    public LogOffApi(DialogCallback view) {
        this.view = view;
    }

    /**
     * 用户注销
     */
    @Override
    public void logOffUser(String password, String desc) {
        // If a put throws, the stack trace is printed and the request still goes out with the keys
        // added so far.
        JSONObject object = new JSONObject();
        try {
            object.put("password", password);
            object.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestFactory.buildPostStringRequest()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url("https://service.example/app-rest/common/logOffUser")
                .content(object.toString())
                .build()
                .execute(new ResponseCallBack<String>(String.class) {
                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onUserLoggedOff();
                        } else {
                            view.showLogOffError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's onError runs first, then the exception message
                        // reaches showLogOffError.
                        super.onError(call, e, id);
                        view.showLogOffError(e.getMessage());
                    }
                });
    }
}
