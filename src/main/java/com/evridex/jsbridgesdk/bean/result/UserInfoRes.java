/*
 * User identity result returned by the client: an id, a nick name and bgToken, plus the inherited
 * error message and success code.
 */
package com.evridex.jsbridgesdk.bean.result;

/**
 * @Description : 客户端返回的：用户身份信息
 */
public class UserInfoRes extends BaseRes {

    private String id;
    private String nickName;
    private String bgToken;

    public UserInfoRes() {
        super();
    }

    public String getBgToken() {
        return bgToken;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setBgToken(String bgToken) {
        this.bgToken = bgToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    /**
     * Sets only id and nickName, so bgToken and the inherited fields stay null until their setters
     * are called.
     */
    public UserInfoRes(String id, String nickName) {
        super();
        this.id = id;
        this.nickName = nickName;
    }
}
