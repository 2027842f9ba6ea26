/*
 * Answer of an image save: the status text.
 */
package com.evridex.jsbridgesdk.bean.result;

public class MediaRes extends BaseRes {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
