/*
 * A resident's registration (摸排) record looked up by certificate number for the sampling
 * registration: person, certificate and phone.
 */
package com.ixvevik.kztapp.bean.result;

public class FlowRegisterByCardNoInfo {

    private String userName;
    private String cardNo;
    private String phoneNo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
