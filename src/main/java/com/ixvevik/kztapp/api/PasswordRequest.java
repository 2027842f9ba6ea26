/*
 * Implements PasswordProvider with one GET that either resets or updates a password, and reports
 * the result to a PasswordView. isResetPwd picks one of two base addresses, and the same three
 * values are appended to either as path segments. A "200" code calls onPasswordChanged; anything
 * else calls showPasswordError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ChangePswInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.mvp.view.PasswordProvider;
import com.ixvevik.kztapp.mvp.view.PasswordView;

import okhttp3.Call;

public class PasswordRequest implements PasswordProvider {

    private PasswordView view;

    public PasswordRequest(final PasswordView view) {
        this.view = view;
    }

    @Override
    public void changePassword(boolean isResetPwd, String mobile, String newPwd, Integer validateCode) {
        // The segments follow the order mobile, newPwd, validateCode. A null validateCode is
        // concatenated as the text null.
        HttpRequestFactory.buildGetRequest()
                .url((isResetPwd ? "https://api.example/klmyapp-rest/userLoginOrRegister/resetPassword/"
                        : "https://api.example/klmyapp-rest/userInfo/updatePassword/")
                        + mobile + "/" + newPwd + "/" + validateCode)
                .build().execute(new ResponseCallBack<ChangePswInfo>(ChangePswInfo.class) {
            @Override
            public void onResponse(Response<ChangePswInfo> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")){
                    view.onPasswordChanged();
                }else {
                    view.showPasswordError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base onError runs before the view gets the exception message.
                super.onError(call, e, id);
                view.showPasswordError(e.getMessage());
            }
        });
    }
}
