/*
 * Lazily created single factory whose beans differ from a plain new RequestBean only in targeting
 * the CTP server instead of the AS default.
 */
package com.taltanix.base.net.base;

public class RequestBeanFactory {

    private static RequestBeanFactory instance;

    private RequestBeanFactory(){

    }

    public static RequestBeanFactory getInstance() {
        if (instance == null)
            instance = new RequestBeanFactory();
        return instance;
    }

    public RequestBean createRequestBean(){
        RequestBean bean = new RequestBean();
        bean.setServer(EnumServer.CTP);
        return bean;
    }
}
