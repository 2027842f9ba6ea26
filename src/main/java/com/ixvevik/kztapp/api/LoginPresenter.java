/*
 * Logs a user in, then loads and stores the profile, reporting to a PhoneCallback view. login
 * rejects empty input and calls doLogin, which picks the password or verification-code endpoint
 * from state. On a "200" code, doLogin saves the Set-Cookie header as the session token under two
 * preference keys and passes it to fetchUserInfo. fetchUserInfo parses the profile JSON, saves it
 * through UserManager and several preference keys, and only then calls onLoginSuccess. The two
 * requests therefore run strictly one after the other, and all saved login state goes to SpUtils
 * on the application instance.
 */
package com.ixvevik.kztapp.api;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.evridex.component.util.SpUtils;
import com.evridex.okhttp.builder.GetBuilder;
import com.evridex.okhttp.builder.OkHttpRequestBuilder;
import com.evridex.okhttp.callback.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.LoginInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.c.view.PhoneCallback;
import com.ixvevik.kztapp.c.view.ProgressCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements ProgressCallback {
    private final PhoneCallback view;

    public LoginPresenter(PhoneCallback view) {
        this.view = view;
    }

    /**
     * A state of 1 selects password login, and any other value selects phone-code login. The
     * method expects non-null arguments; login is the entry point that rejects empty ones first.
     */
    public void doLogin(String username, String password, int state) {
        OkHttpRequestBuilder builder = HttpRequestFactory.buildGetRequest();
        String url;
        if (state == 1) {
            // For password login, the username is URL-encoded and the password bytes are Base64
            // encoded without line breaks, so "abc" becomes "YWJj". In code login, the code is
            // appended unencoded.
            url = "https://service.example/klmyapp-rest/userLoginOrRegister/publicLoginForPassword/" + Uri.encode(username) + "/" + Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        } else {
            url = "https://service.example/klmyapp-rest/userLoginOrRegister/publicLoginForVerification/" + Uri.encode(username) + "/" + password;
        }
        ((GetBuilder) builder.url(url)).build().execute(new Callback<LoginInfo>() {

            @Override
            public void onResponse(LoginInfo response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    // The same Set-Cookie value is stored under both keys and is also passed to
                    // fetchUserInfo, which puts it on the saved UserInfo.
                    SpUtils.of(BaseApp.getInstance()).put("cookie", response.getBeagleToken());
                    SpUtils.of(BaseApp.getInstance()).put("bg_token", response.getBeagleToken());
                    fetchUserInfo(response.getBeagleToken(), username, password);
                } else {
                    // An empty server message falls back to a generic login-failure text.
                    view.showLoginError(TextUtils.isEmpty(response.getErrMsg()) ? "登录失败" : response.getErrMsg());
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoginError(e.getMessage());
            }

            @Override
            public LoginInfo parseNetworkResponse(Response response, int id) throws Exception {

                // The body is read exactly once here. A body that is not a JSON object makes this
                // method throw.
                JSONObject jsonObject = new JSONObject(response.body().string());
                String header = "";
                // The defaults describe a failed login. Without a "code" key the code stays "0"
                // and the message stays empty, so onResponse shows the fallback error.
                String code = "0";
                String msg = "";
                if (jsonObject.has("code")) {
                    code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        // The cookie is read only on success. If the header is missing, OkHttp
                        // returns null, and that null becomes the token.
                        header = response.header("Set-Cookie");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                }
                LoginInfo info = new LoginInfo();
                info.setBeagleToken(header);
                info.setErrMsg(msg);
                info.setCode(code);
                return info;
            }


        });

    }

    @Override
    public void login(String username, String password, int state) {
        // If either field is empty the login stops here, and the prompt text depends on whether
        // state selects password or code login.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            view.showLoginError(state == 1 ? "请输入账号密码" : "请输入手机号验证码");
        } else {
            doLogin(username, password, state);
        }
    }

    /**
     * This method does not send the token itself; it only copies it onto the saved UserInfo. The
     * username and password are stored only after the profile parses.
     */
    public void fetchUserInfo(String token, String username, String password) {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userInfo/getUserInfoForPublic")
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is treated as a failed login instead of being parsed.
                        if (TextUtils.isEmpty(response)) {
                            view.showLoginError("登录失败");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The view gets no callback at all if "code" is missing, if a "200"
                            // reply lacks "data", or if another code lacks "msg".
                            if (jsonObject.has("code")) {
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals(code, "200")) {
                                    if (jsonObject.has("data")) {
                                        JSONObject dataObject = jsonObject.getJSONObject("data");
                                        // The photo is saved under its own key before the full
                                        // Gson parse, so it stays saved even if that parse throws.
                                        if (dataObject.has("photo")) {
                                            String photo = dataObject.getString("photo");
                                            SpUtils.of(BaseApp.getInstance()).put("photo", photo);
                                        }
                                        UserInfo userInfo = new Gson().fromJson(dataObject.toString(), UserInfo.class);
                                        userInfo.setBgToken(token);//bg_token
                                        UserManager.saveUserInfo(userInfo);
                                        SpUtils.of(BaseApp.getInstance()).put("username", username);
                                        SpUtils.of(BaseApp.getInstance()).put("password", password);
                                        SpUtils.of(BaseApp.getInstance()).put("user_name", userInfo.getUserName());

                                        // user_id is written only when the profile has a detail
                                        // object; otherwise any earlier value under that key is
                                        // left as it was.
                                        if (userInfo.getUserDetail() != null) {
                                            SpUtils.of(BaseApp.getInstance()).put("user_id", userInfo.getUserDetail().getId());
                                        }
                                        view.onLoginSuccess();
                                    }

                                } else {
                                    if (jsonObject.has("msg")) {
                                        String message = jsonObject.getString("msg");
                                        if (TextUtils.isEmpty(message)) {
                                            message = "登录失败";
                                        }
                                        view.showLoginError(message);
                                    }
                                }
                            }
                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                            view.showLoginError("登录失败");
                        }


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoginError(e.getMessage());
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Returns the raw body string so that onResponse can do its own JSON
                        // handling.
                        return response.body().string();
                    }
                });
    }
}
