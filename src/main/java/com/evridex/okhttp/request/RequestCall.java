package com.evridex.okhttp.request;

import com.evridex.okhttp.OkHttpUtils;
import com.evridex.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A built request, ready to be sent with execute.
 */
public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public int getId() {
        return id;
    }

    /**
     * Sends the request asynchronously; the callback runs on the main thread.
     */
    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
