/*
 * Base for sendable requests: holds the RequestBean and the HttpManager instance taken at
 * construction, and subclasses implement sendRequest to pass the bean to the matching send method.
 */
package com.taltanix.base.net.bean;

import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.RequestBean;

public abstract class NetRequest {
    protected RequestBean requestBean;
    protected HttpManager baseNetManager;

    public NetRequest(RequestBean requestBean) {
        this.requestBean = requestBean;
        baseNetManager = HttpManager.getInstance();
    }


    /**
     * 发送网络请求
     */
    public abstract void sendRequest();

    public RequestBean getRequestBean() {
        return requestBean;
    }
}
