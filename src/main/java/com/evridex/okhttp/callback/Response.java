package com.evridex.okhttp.callback;

/**
 * The server's reply envelope: {"code": .., "msg": .., "data": .., "total": .., "success": ..}.
 */
public class Response<T> {
    private String code;
    private String msg;
    private T data;
    private String total;
    private String success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
