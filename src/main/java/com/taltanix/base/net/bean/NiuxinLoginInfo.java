/*
 * Login response whose data carries the token, where success means a non-null status with code 0.
 */
package com.taltanix.base.net.bean;

public class NiuxinLoginInfo extends NiuxinResultInfo{

    private static final long serialVersionUID = 2532725731234441814L;
    public Login data;

    public boolean isLoginSuccessed(){
        if (status==null){
            return false;
        }else {
            return status.code==0;
        }
    }

    public static class Login {
        public String token;// 登陆凭证
    }
}
