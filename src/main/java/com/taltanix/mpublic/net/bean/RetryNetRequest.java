/*
 * Request whose sendRequest hands its request bean to baseNetManager together with a RetryCallback
 * built from the same bean.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NetRequest;

import app.net.callback.RetryCallback;

public class RetryNetRequest extends NetRequest {
    public RetryNetRequest(RequestBean request) {
        super(request);
    }

    @Override
    public void sendRequest() {
        baseNetManager.sendHttpMessage(requestBean, new RetryCallback(requestBean));
    }
}
