/*
 * Holds an add result: two boolean flags, a department name, an error code, an id and a message,
 * each read and set as stored.
 */
package com.ixvevik.kztapp.bean.result;

public class SuccessInfo {
    /**
     * addFlag : true
     * deptName : 部门名称
     * errorCode : 错误码
     * id : id
     * isValid : true
     * validaionMessage : 验证信息
     */


    private boolean addFlag;
    private String deptName;
    private String errorCode;
    private String id;
    /**
     * Both booleans start false, so an unset isValid reads the same as an explicit false.
     */
    private boolean isValid;
    private String validaionMessage;

    public boolean getAddFlag() {
        return addFlag;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getId() {
        return id;
    }

    public String getValidaionMessage() {
        return validaionMessage;
    }

    /**
     * Because it is named isIsValid, JavaBeans introspection sees a property called isValid, while
     * addFlag is read through getAddFlag.
     */
    public boolean isIsValid() {
        return isValid;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setValidaionMessage(String validaionMessage) {
        this.validaionMessage = validaionMessage;
    }
}
