package com.evridex.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request: parseNetworkResponse runs on the network thread, onResponse and onError on
 * the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns the HTTP response into the result; an exception thrown here goes to onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
