/*
 * Carries the outcome of one HTTP call (the exception, if any, and the result object) from the
 * network callback to the login observer.
 */
package com.taltanix.base.net.bean;

public class NetRequestBean {
    public Exception e;
    public Object result;

    public NetRequestBean(Exception e, Object result) {
        this.e = e;
        this.result = result;
    }
}
