/*
 * Body of the location upload: who (name, ID card, phone, user type), from which app type, and
 * where (latitude, longitude, address).
 */
package com.ixvevik.kztapp.bean.requst;

public class LocationInfoReq {

    private String appType;
    private String realName;
    private String idCard;
    private String phone;
    private String userType;
    private double latitude;
    private double longitude;
    private String address;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
