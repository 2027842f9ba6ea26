/*
 * Toast a page asks for: the text and its length type (0 short, otherwise long).
 */
package com.evridex.jsbridgesdk.bean;

public class ToastBean {
    private String message;
    private int toastType;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getToastType() {
        return toastType;
    }

    public void setToastType(int toastType) {
        this.toastType = toastType;
    }
}
