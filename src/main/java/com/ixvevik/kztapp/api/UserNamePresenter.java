/*
 * Sends a new user name to the profile endpoint and reports success, or the server or transport
 * error, to a UserNameView.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.UserNameContract;
import com.ixvevik.kztapp.c.view.UserNameView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class UserNamePresenter implements UserNameContract {
    private final UserNameView view;

    public UserNamePresenter(UserNameView view) {
        this.view = view;
    }
    @Override
    public void updateUserName(String userName) {
        // The name is appended as a path segment with no local empty check or encoding, so it goes
        // out exactly as the caller passed it.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userInfo/updateUserName/" + userName)
                .build()
                .execute(new ResponseCallBack<String>(String.class) {

                    @Override
                    public void onResponse(Response<String> response, int id) {
                        // Only the code string "200" means success; any other code shows the
                        // server's message.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onSuccess();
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
