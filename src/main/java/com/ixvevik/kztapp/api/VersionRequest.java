/*
 * Implements VersionProvider by fetching the latest version record and reporting it to a
 * VersionCallback. A "200" code with data calls showVersionInfo. Other codes show the server
 * message and request failures show the exception message, both through showVersionError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.VersionCallback;
import com.ixvevik.kztapp.c.view.VersionProvider;

import okhttp3.Call;

public class VersionRequest implements VersionProvider {

    private final VersionCallback view;

    public VersionRequest(final VersionCallback view) {
        this.view = view;
    }

    /**版本更新
     */
    @Override
    public void getVersion() {
        // The trailing 1/1 segments are fixed, since getVersion takes no arguments to vary them.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/versionManager/latest/1/1")
                .build().execute(new ResponseCallBack<VersionInfoRes>(VersionInfoRes.class) {
            @Override
            public void onResponse(Response<VersionInfoRes> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    VersionInfoRes data = response.getData();
                    // A "200" response with null data calls neither view method.
                    if(data!=null){
                        view.showVersionInfo(data);
                    }
                }else {
                    String msg = response.getMsg();
                    view.showVersionError(msg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base onError runs before the view is told.
                super.onError(call, e, id);
                view.showVersionError(e.getMessage());
            }
        });
    }
}
