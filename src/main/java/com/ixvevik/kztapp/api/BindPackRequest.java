/*
 * Posts a JSON string built by the caller to the pack-binding endpoint and reports the outcome to
 * a NoticeCallback. A "200" code calls onPackBound. Any other code shows the server message, and a
 * request failure shows the exception message, both through showBindPackError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.NoticeCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindPackRequest {

    private NoticeCallback view;

    public BindPackRequest(final NoticeCallback view) {
        this.view = view;
    }

    /**绑定采集包
     * */
    public void bindPackCode(String body) {
       // The body is sent unchanged with a UTF-8 JSON media type, so the caller must pass JSON
       // that is already serialized.
       HttpRequestFactory.buildPostStringRequest().mediaType(MediaType.parse("application/json; charset=utf-8"))
               .url("https://api.example/klmyapp-rest/office/bindPackCode").content(body).build().execute(new ResponseCallBack<String>(String.class) {
           @Override
           public void onResponse(Response<String> response, int id) {
               if (TextUtils.equals(response.getCode(), "200")) {
                   view.onPackBound();
               } else {
                   view.showBindPackError(response.getMsg());
               }
           }

           @Override
           public void onError(Call call, Exception e, int id) {
               view.showBindPackError(e.getMessage());
           }
       });
    }
}
