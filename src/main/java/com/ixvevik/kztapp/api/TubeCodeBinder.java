/*
 * Posts a tube-code binding request as a JSON string and reports the result to an UpdateCallback.
 * A body code of "200" reports the tube as bound, while any other code or a transport failure
 * shows a message.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.UpdateCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

public class TubeCodeBinder {
    private UpdateCallback view;

    public TubeCodeBinder(UpdateCallback view) {
        this.view = view;
    }

    /**
     * content is sent unchanged as the request body, so callers must serialize it to JSON first;
     * this method only declares the media type.
     */
    public void bindTubeCode(String content) {
        HttpRequestFactory.buildPostStringRequest().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url("https://backend.example/klmyapp-rest/office/bindTubeCode").content(content)
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                // TextUtils.equals returns false when the code is null, so a response without a
                // code takes the message branch.
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.onTubeBound();
                } else {
                    view.showBindTubeError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showBindTubeError(e.getMessage());
            }
        });
    }
}
