package com.evridex.okhttp.builder;

import com.evridex.okhttp.request.RequestCall;

/**
 * A request of another method (e.g. DELETE) without a body.
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder().method(method, null).build(), id);
    }
}
