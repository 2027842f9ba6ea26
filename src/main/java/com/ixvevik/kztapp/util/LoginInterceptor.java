/*
 * Watches every HTTP response for a session-ended signal in its JSON body. A "用户未登录" message or
 * code 401001 sends the user to the login screen. Code 401000 clears stored user data and posts a
 * SingleInfo carrying the message on RxBus. In both cases the body is closed, the same request is
 * sent once more, and that second response is returned; any other body, including non-JSON, passes
 * through unchanged. logout relies on MainActivity.instance being set.
 */
package com.ixvevik.kztapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.evridex.component.lifecycle.ActivityInjector;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.MainThreadExecutor;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;
import com.ixvevik.kztapp.bean.result.user.SingleInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.ui.activity.MainActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class LoginInterceptor implements Interceptor {

    /**
     * Posts a logout LoginStatus first so subscribers react before LoginActivity starts on top of
     * MainActivity, then replaces the activity flow.
     */
    public void logout() {
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setLogout(true);
        RxBus.getDefault().post(loginStatus);
        Intent intent = new Intent(MainActivity.instance, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity.instance.startActivity(intent);
        BaseApp.getInstance().replaceActivityFlow(LoginActivity.class, MainActivity.class);
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body so it can be read here and still reach the caller.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();
            try {
                // Reading a clone leaves the original buffer unconsumed; reading buffer itself
                // would empty the body the caller gets.
                Buffer buf = buffer.clone();
                JSONObject json = new JSONObject(buf.readString(StandardCharsets.UTF_8));
                if (json.has("code")) {
                    // A body with "code" but no "msg" throws here and falls to the catch, which
                    // returns the original response.
                    String msg = json.getString("msg");
                    String code = json.getString("code");
                    if ("用户未登录".equals(msg) || "401001".equals(code)) {
                        Activity topActivity = ActivityInjector.getTopActivity();
                        // Nothing is done when no activity is on top or the login screen is
                        // already showing, so a second login screen is not opened.
                        if (topActivity != null && !topActivity.getClass().getName().equals(LoginActivity.class.getName())) {
                            UserInfo userInfo = UserManager.getUserInfo();
                            // With no stored user, only the activity flow is replaced. With a
                            // token, the toast is posted to the main thread, since intercept runs
                            // on the call's thread, and logout follows. A user with an empty token
                            // gets neither.
                            if (userInfo == null) {
                                BaseApp.getInstance().replaceActivityFlow(LoginActivity.class, MainActivity.class);
                            } else if (!TextUtils.isEmpty(userInfo.getBgToken())) {
                                MainThreadExecutor.getInstance().runOnMainThread(() -> ToastUtils2.show(BaseApp.getInstance(), "登录过期,请重新登录!"));
                                logout();
                            }
                        }
                        // The rebuilt request matches the original; closing the first body before
                        // proceeding releases that response.
                        Request newReq = request.newBuilder().build();
                        responseBody.close();
                        return chain.proceed(newReq);
                    } else if ("401000".equals(code)) {
                        BaseApp.getInstance().clearUserData();
                        UserManager.clear();
                        SingleInfo info = new SingleInfo();
                        info.setErrMsg(msg);
                        info.setOut(true);
                        RxBus.getDefault().post(info);
                        Request newReq = request.newBuilder().build();
                        responseBody.close();
                        return chain.proceed(newReq);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
