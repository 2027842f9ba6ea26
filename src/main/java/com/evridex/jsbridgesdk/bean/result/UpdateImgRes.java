/*
 * Answer of a single picture upload: code 0 with the server's reply, 1 on failure or cancel.
 */
package com.evridex.jsbridgesdk.bean.result;

public class UpdateImgRes extends BaseRes {
    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
