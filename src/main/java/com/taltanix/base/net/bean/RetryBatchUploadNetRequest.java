/*
 * Sends a batch upload with an UploadCallback built from the same bean. The cast means any bean
 * other than a BatchUploadRequestBean fails with ClassCastException when sendRequest runs.
 */
package com.taltanix.base.net.bean;

import com.taltanix.base.net.base.BatchUploadRequestBean;
import com.taltanix.base.net.base.RequestBean;

import app.net.callback.UploadCallback;

public class RetryBatchUploadNetRequest extends NetRequest{
    public RetryBatchUploadNetRequest(RequestBean requestBean) {
        super(requestBean);
    }

    @Override
    public void sendRequest() {
        BatchUploadRequestBean request = (BatchUploadRequestBean) requestBean;
        baseNetManager.sendBatchUploadMessage(request,new UploadCallback(request));
    }
}
