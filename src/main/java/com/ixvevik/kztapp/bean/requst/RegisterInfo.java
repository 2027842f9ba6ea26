/*
 * Registration form data for either a person or a business, including identity, contact and
 * credentials. It is gathered through setters and, being Serializable, can be passed whole inside
 * an Intent or Bundle.
 */
package com.ixvevik.kztapp.bean.requst;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields makes earlier serialized copies unreadable.
 */
public class RegisterInfo implements Serializable {
    private String businessLicense;
    private String businessLogo;
    private String businessName;
    private String businessRegisteredAddress;
    /**
     * businessType, idCardType, rpType and userType are primitive ints that default to 0, so an
     * unset value cannot be told apart from an explicit 0.
     */
    private int businessType;
    private String code;
    private String idCardNumber;
    private int idCardType;
    private String password;
    private String phone;
    /**
     * realName and idCardNumber describe the registering person, while the rp-prefixed fields form
     * a second, separate set of name, phone, code and type.
     */
    private String realName;
    private String rpCode;
    private String rpName;
    private String rpPhone;
    private int rpType;
    /**
     * usCi is kept as its own string next to businessLicense; nothing links the two.
     */
    private String usCi;
    private int userType;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessRegisteredAddress() {
        return businessRegisteredAddress;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getRpCode() {
        return rpCode;
    }

    public String getRpName() {
        return rpName;
    }

    public String getRpPhone() {
        return rpPhone;
    }

    public int getRpType() {
        return rpType;
    }

    public String getUsCi() {
        return usCi;
    }

    /**
     * Returns 0 when setUserType was never called.
     */
    public int getUserType() {
        return userType;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessRegisteredAddress(String businessRegisteredAddress) {
        this.businessRegisteredAddress = businessRegisteredAddress;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRpCode(String rpCode) {
        this.rpCode = rpCode;
    }

    public void setRpName(String rpName) {
        this.rpName = rpName;
    }

    public void setRpPhone(String rpPhone) {
        this.rpPhone = rpPhone;
    }

    public void setRpType(int rpType) {
        this.rpType = rpType;
    }

    public void setUsCi(String usCi) {
        this.usCi = usCi;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
