/*
 * Base result for asynchronous callbacks: an error message and a success code that subclasses
 * inherit.
 */
package com.evridex.jsbridgesdk.bean.result;

/**
 * @Description : 异步回调，基类
 */

public class BaseRes {

    private String errMsg;
    /**
     * Boxed, so it is null rather than zero until set.
     */
    private Integer success;

    public BaseRes() {

    }

    public String getErrMsg() {
        return errMsg;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

}
