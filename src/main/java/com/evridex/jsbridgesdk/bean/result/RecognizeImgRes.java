/*
 * Answer of a text recognition: code 0 with the recognized text, 1 on failure.
 */
package com.evridex.jsbridgesdk.bean.result;

public class RecognizeImgRes extends BaseRes {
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
