/*
 * Sends any RequestBean through sendEncryptedMessage with a RetryCallbackEncrypt built from the
 * same bean, so no cast is needed.
 */
package com.taltanix.base.net.bean;

import com.taltanix.base.net.base.RequestBean;

import app.net.callback.RetryCallbackEncrypt;

public class RetryEncryptNetRequest extends NetRequest{

    public RetryEncryptNetRequest(RequestBean requestBean) {
        super(requestBean);
    }

    @Override
    public void sendRequest() {
        baseNetManager.sendEncryptedMessage(requestBean,new RetryCallbackEncrypt(requestBean));
    }
}
