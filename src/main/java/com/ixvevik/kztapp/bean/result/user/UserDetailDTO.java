/*
 * The user's detail record (staff users): id, name, mobile, ID number, detail user type and the
 * flag asking for a password change (1 = must change). UserDetailDTOConvert stores it as JSON.
 */
package com.ixvevik.kztapp.bean.result.user;

import java.io.Serializable;

public class UserDetailDTO implements Serializable {

    private String id;//用户详情id
    private String name;//姓名
    private String mobile;//手机号
    private String idNumber;//身份证号
    private Integer userType;//用户类型
    private Integer isChangePwd;//是否需要修改密码 1需要

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getIsChangePwd() {
        return isChangePwd;
    }

    public void setIsChangePwd(Integer isChangePwd) {
        this.isChangePwd = isChangePwd;
    }
}
