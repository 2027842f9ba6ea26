/*
 * Sends a single-file upload with an UploadCallback built from the same bean, which must be an
 * UploadRequestBean, or the cast throws ClassCastException.
 */
package com.taltanix.base.net.bean;

import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.base.UploadRequestBean;

import app.net.callback.UploadCallback;

public class RetryUploadNetRequest extends NetRequest {
    public RetryUploadNetRequest(RequestBean requestBean) {
        super(requestBean);
    }

    @Override
    public void sendRequest() {
        UploadRequestBean upload = (UploadRequestBean) requestBean;
        baseNetManager.sendUploadMessage(upload,new UploadCallback(upload));
    }
}
