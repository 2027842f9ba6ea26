/*
 * Implements PairCallback with two user calls that report to a UserInfoView2: the user's profile
 * and a credit score. The profile call reads the raw body as text and parses the JSON by hand. It
 * saves the photo address to shared preferences before mapping the data object to UserInfo with
 * Gson. The score call uses the typed ResponseCallBack and maps both a null score and one special
 * code to an empty score.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.component.util.SpUtils;
import com.evridex.okhttp.callback.Callback;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.PairCallback;
import com.ixvevik.kztapp.c.view.UserInfoView2;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter implements PairCallback {

    private final UserInfoView2 view;

    public UserInfoPresenter(final UserInfoView2 view) {
        this.view = view;
    }

    /**
     * 获取用户信息
     */
    @Override
    public void loadUserInfo() {
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/userInfo/getUserInfoForPublic")
                .build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // Reading the whole body as a string lets onResponse parse the JSON itself instead
                // of relying on typed conversion.
                return response.body().string();
            }
            @Override
            public void onError(Call call, Exception e, int id) {

                view.showUserInfoError(e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                // An empty or null body yields the fixed data error message.
                if (TextUtils.isEmpty(response)) {
                    view.showUserInfoError("数据异常");
                } else {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // The view gets no callback at all in three cases: a body with no code
                        // key, a "200" body with no data key, or a non-200 body with no msg key.
                        if (obj.has("code")) {
                            String code = obj.getString("code");
                            if (TextUtils.equals(code, "200")) {
                                if (obj.has("data")) {
                                    // getJSONObject throws JSONException when data is null or not
                                    // an object, and the catch below turns that into the data
                                    // error message.
                                    JSONObject dataObj = obj.getJSONObject("data");
                                    //保存头像地址
                                    if (dataObj.has("photo")) {
                                        String photo = dataObj.getString("photo");
                                        // The photo is stored under the key photo before Gson
                                        // runs, so it stays saved even when UserInfo parsing then
                                        // fails.
                                        SpUtils.getInstance(BaseApp.getInstance()).put("photo", photo);
                                    }
                                    UserInfo info = new Gson().fromJson(dataObj.toString(), UserInfo.class);
                                    view.showUserInfo(info);
                                }
                            } else {
                                if (obj.has("msg")) {
                                    String msg = obj.getString("msg");
                                    view.showUserInfoError(msg);
                                }
                            }
                        }

                    } catch (JSONException | JsonSyntaxException e) {
                        e.printStackTrace();
                        view.showUserInfoError("数据异常");
                    }
                }
            }

        });
    }

    @Override
    public void loadCreditScore() {
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/userInfo/getRoseNumber")
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(com.evridex.okhttp.callback.Response<String> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    // A "200" response with null data shows an empty score rather than an error.
                    if (response.getData() != null ){
                        String data = response.getData();
                        view.showCreditScore(data);
                    }else{
                        view.showCreditScore("");
                    }
                } else {
                    // Code 401100 is handled like an empty result: showCreditScore gets an empty
                    // string and no error is shown.
                    if(TextUtils.equals(code, "401100")){
                        view.showCreditScore("");
                        return;
                    }
                    String msg = response.getMsg();
                    view.showCreditScoreError(msg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showCreditScoreError(e.getMessage());
            }
        });
    }
}
