/*
 * Sends a download through HttpManager with a RetryDownloadCallback built from the same bean. The
 * bean must be a DownloadRequestBean, or the cast in sendRequest throws ClassCastException.
 */
package com.taltanix.base.net.bean;

import com.taltanix.base.net.base.DownloadRequestBean;
import com.taltanix.base.net.base.RequestBean;

import app.net.callback.RetryDownloadCallback;

public class RetryDownloadNetRequest extends NetRequest{
    public RetryDownloadNetRequest(RequestBean requestBean) {
        super(requestBean);
    }

    @Override
    public void sendRequest() {
        DownloadRequestBean download = (DownloadRequestBean) requestBean;
        baseNetManager.sendDownloadMessage(download,new RetryDownloadCallback(download));
    }
}
