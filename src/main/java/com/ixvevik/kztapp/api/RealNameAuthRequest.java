/*
 * Implements RealNameAuthProvider by uploading an identity photo together with the identity
 * number, type and name as one multipart form post. The result goes to an ApproveCallback. A "200"
 * code calls onAuthSuccess, while other codes and request failures call showAuthError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.ApproveCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.mvp.view.RealNameAuthProvider;

import java.io.File;

import okhttp3.Call;

public class RealNameAuthRequest implements RealNameAuthProvider {

    private ApproveCallback view;

    public RealNameAuthRequest(final ApproveCallback view) {
        this.view = view;
    }

    /**
     * 实名认证
     * @param compressPath
     * @param identificationTv
     * @param credentialsType
     * @param realNameTv
     *
     */
    @Override
    public void uploadRealNameAuth(final String compressPath, final String identificationTv, String credentialsType, final String realNameTv) {
        File file = new File(compressPath);
        // If no file exists at compressPath, the method returns without sending anything or
        // calling the view, so the caller gets neither a success nor an error callback.
        if (!file.exists()) return;
        String fileName = file.getName();
        // The directory field is always the fixed text "file", sent as a form parameter next to
        // the file part.
        String directory = "file";
        HttpRequestFactory.buildPostFormRequest()
                .url("https://api.example/klmyapp-rest/userInfo/realNameAuthenticationPhoto")
                .addParams("credentialsNum", identificationTv)
                .addParams("credentialsType", credentialsType)
                .addParams("credentialsName", realNameTv)
                .addParams("directory", directory)
                .addFile("file", fileName, file)
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")){
                    view.onAuthSuccess();
                }else {
                    view.showAuthError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showAuthError(e.getMessage());
            }
        });
    }
}
