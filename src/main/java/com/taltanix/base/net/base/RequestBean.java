/*
 * Mutable description of one network request: HTTP method, url and body, the server to use, the
 * expected result type and the listeners to notify. Callers fill it through setters and senders
 * read it back, while subclasses add callback, upload or download data.
 */
package com.taltanix.base.net.base;

import app.net.callback.RequestStateListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;

public class RequestBean {
    private String method;
    private String body;
    private String url;
    private OnRequestResultListener resultListener;
    /**
     * Starts at zero and changes only through setRetryCount.
     */
    private int retryCount=0;
    private RequestStateListener resultHandler;
    /**
     * Bounded to NiuxinResultInfo and its subtypes, and null until set.
     */
    private Class<? extends NiuxinResultInfo> resultClass;
    /**
     * Defaults to AS for beans made with new, while RequestBeanFactory switches the beans it
     * creates to CTP.
     */
    private EnumServer server= EnumServer.AS;
    /**
     * Optional, and null unless setProgressListener is called.
     */
    private ProgressListener progressListener;

    public void setBody(String body){
        this.body = body;
    }
    public void setMethod(String method){
        this.method = method;
    }
    public void setUrl(String url){
        this.url = url;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }
    public String getMethod() {
        return method;
    }
    public EnumServer getServer() {
        return server;
    }
    public String getBody(){
        return body;
    }
    public String getUrl(){
        return url;
    }
    public OnRequestResultListener getResultListener() {
        return resultListener;
    }
    public void setResultListener(OnRequestResultListener resultListener) {
        this.resultListener = resultListener;
    }
    public int getRetryCount() {
        return retryCount;
    }

    public RequestStateListener getResultHandler() {
        return resultHandler;
    }
    public Class<? extends NiuxinResultInfo> getResultClass() {
        return resultClass;
    }
    public void setResultClass(Class<? extends NiuxinResultInfo> resultClass) {
        this.resultClass = resultClass;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    public void setResultHandler(RequestStateListener resultHandler) {
        this.resultHandler = resultHandler;
    }
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
    public void setServer(EnumServer server) {
        this.server = server;
    }
}
