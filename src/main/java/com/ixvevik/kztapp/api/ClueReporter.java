/*
 * Sends clue JSON to three endpoints (report, update, add) and routes each result to one shared
 * RequestCallback. All three methods have the same shape: a body code of "200" means success, and
 * each maps success to a different callback method. Every non-200 code and every transport
 * exception goes to onError with a message.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.RequestCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

public class ClueReporter {
    private RequestCallback view;

    public ClueReporter(RequestCallback view) {
        this.view = view;
    }

    /**
     * A successful report tells the view the clue was submitted. By contrast, update reports an
     * updated draft and add a saved new draft.
     */
    public void reportClueInfo(String content) {
        HttpRequestFactory.buildPostStringRequest().url("https://backend.example/klmyapp-rest/common/reportClueInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content).build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.onClueSubmitted();
                } else {
                    view.onError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network and parse failures pass e.getMessage(), so the view handles both kinds
                // of failure through the same onError entry point.
                view.onError(e.getMessage());
            }
        });
    }

    /**
     * 线索修改
     */
    public void updateClueInfo(String content) {
        // On success this only tells the view that the draft was updated.
        HttpRequestFactory.buildPostStringRequest().url("https://backend.example/klmyapp-rest/common/updateClueInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content).build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.onDraftUpdated();
                } else {
                    view.onError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError(e.getMessage());
            }
        });
    }

    /**
     * 线索提交
     */
    public void addClueInfo(String content) {
        HttpRequestFactory.buildPostStringRequest().url("https://backend.example/klmyapp-rest/common/addClueInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content).build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    // onDraftSaved is the only signal this method gives that the clue was
                    // added.
                    view.onDraftSaved();
                } else {
                    view.onError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError(e.getMessage());
            }
        });
    }
}
