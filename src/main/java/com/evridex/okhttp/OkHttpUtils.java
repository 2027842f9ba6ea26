package com.evridex.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.evridex.okhttp.builder.GetBuilder;
import com.evridex.okhttp.builder.PostStringBuilder;
import com.evridex.okhttp.callback.Callback;
import com.evridex.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry of the HTTP wrapper: sends a built request asynchronously and delivers the callback on
 * the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? OkHttpApplication.buildClient() : client;
    }

    /**
     * Sets the client used by every later request.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /**
     * Enqueues the call; a response outside 2xx, a failed parse or a network failure goes to
     * onError, otherwise the parsed result goes to onResponse, both on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void execute(final RequestCall requestCall, Callback callback) {
        final Callback finalCallback = callback;
        final int id = requestCall.getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    Object result = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(result, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(call, e, id));
        }
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResponse(object, id));
        }
    }
}
