/*
 * Pairs an isOut flag, false by default, with an error message that stays null until set.
 */
package com.ixvevik.kztapp.bean.result.user;

public class SingleInfo {
    private boolean isOut;
    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setOut(boolean out) {
        isOut = out;
    }
}
