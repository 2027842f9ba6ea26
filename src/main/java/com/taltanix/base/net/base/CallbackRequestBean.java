/*
 * Adds a ResultCallback to a request bean for senders that report results through it.
 */
package com.taltanix.base.net.base;

public class CallbackRequestBean extends RequestBean {
    private ResultCallback callback;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
    public ResultCallback getCallback() {
        return callback;
    }
}
