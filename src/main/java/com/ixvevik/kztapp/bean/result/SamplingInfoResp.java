/*
 * Holds one sampling record as Strings: card, phone and user values; the tube, group, point and
 * unit of collection; and record ids and times. Setters come first and getters after, but each is
 * a plain store or read with no checks, so unset fields read as null.
 */
package com.ixvevik.kztapp.bean.result;

public class SamplingInfoResp {
    private String cardNo;
    /**
     * cardType is kept as text exactly as set; nothing here checks it against cardNo or limits its
     * values.
     */
    private String cardType;
    private String childTubeCode;
    private String collectGroup;
    private String collectPoint;
    private String collectUnit;
    /**
     * createdTime and updatedTime are Strings; nothing here parses them or keeps updatedTime at or
     * after createdTime.
     */
    private String createdTime;
    /**
     * hscjmId and id are two separate String ids, and neither is derived from the other.
     */
    private String hscjmId;
    private String id;
    /**
     * mixedRatio is text, so a value like "10" must be parsed before any arithmetic.
     */
    private String mixedRatio;
    /**
     * phoneNo is stored as given, with no format or length check.
     */
    private String phoneNo;
    private String updatedTime;
    private String userId;
    private String userName;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChildTubeCode(String childTubeCode) {
        this.childTubeCode = childTubeCode;
    }

    public void setCollectGroup(String collectGroup) {
        this.collectGroup = collectGroup;
    }

    public void setCollectPoint(String collectPoint) {
        this.collectPoint = collectPoint;
    }

    public void setCollectUnit(String collectUnit) {
        this.collectUnit = collectUnit;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setHscjmId(String hscjmId) {
        this.hscjmId = hscjmId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMixedRatio(String mixedRatio) {
        this.mixedRatio = mixedRatio;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChildTubeCode() {
        return childTubeCode;
    }

    public String getCollectGroup() {
        return collectGroup;
    }

    public String getCollectPoint() {
        return collectPoint;
    }

    public String getCollectUnit() {
        return collectUnit;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getHscjmId() {
        return hscjmId;
    }

    public String getId() {
        return id;
    }

    public String getMixedRatio() {
        return mixedRatio;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
