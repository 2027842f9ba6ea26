/*
 * Outcome of a login request as the login presenter reads it from the reply: the result code, the
 * server's message and the session cookie (Set-Cookie) that later requests carry as the token.
 */
package com.ixvevik.kztapp.bean.result.user;

public class LoginInfo {
    private String code;//结果码 200成功
    private String errMsg;//错误信息
    private String beagleToken;//登录令牌(cookie)

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getBeagleToken() {
        return beagleToken;
    }

    public void setBeagleToken(String beagleToken) {
        this.beagleToken = beagleToken;
    }
}
