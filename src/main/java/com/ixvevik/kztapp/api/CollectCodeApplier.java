/*
 * Submits a collect-code application as a JSON string and tells a CollectCodeView either that it
 * succeeded or why it failed.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.CollectCodeView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

public class CollectCodeApplier {
    private CollectCodeView view;

    public CollectCodeApplier(CollectCodeView view) {
        this.view = view;
    }

    public void applyCollectCode(String content) {
        HttpRequestFactory.buildPostStringRequest().url("https://backend.example/klmyapp-rest/office/applyCollectCode")
                .content(content).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new ResponseCallBack<String>(String.class) {
            // The raw Response type is used here, so getData would be untyped. Only the code and
            // msg are read, so no cast is needed.
            @Override
            public void onResponse(Response response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.success();
                } else {
                    view.showCollectError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The inherited onError runs first, and then the view gets the exception message.
                super.onError(call, e, id);
                view.showCollectError(e.getMessage());
            }
        });
    }
}
