/*
 * Request body that carries one resident's identity, contact, home location and work details as
 * plain strings, filled field by field through setters and read back through getters.
 */
package com.ixvevik.kztapp.bean.requst;

/**
 * Each place level (area, community, street, village) is held twice, as a code and as a display
 * name. The two are set independently, and nothing here checks that they match.
 */
public class InhabitantsInfoReq {
    private String address    ;        //地址
    private String areaCode   ;        //行政区划code
    private String areaName   ;        //行政区划
    /**
     * cardNo is only meaningful together with cardType; the class stores both as free text and
     * checks neither.
     */
    private String cardNo     ;        //证件号
    private String cardType   ;        //证件类型
    private String communityCode   ;   //小区代码
    private String communityName   ;   //小区名称
    private String phoneNo         ;   //手机号
    private String streetCode      ;   //所属街道code
    private String streetName      ;   //所属街道
    private String userName        ;   //姓名
    private String villageCode     ;   //所属村居code
    private String villageName     ;   //所属村居
    private String workAddress     ;   //工作地址
    /**
     * Stored as a String with no allowed set of values enforced here.
     */
    private String workStatus      ;   //工作状态

    /**
     * Every getter returns the field as stored, which is null until its setter has been called.
     */
    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getUserName() {
        return userName;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    /**
     * Setters store the value as given, with no trimming, validation or null check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }
}
