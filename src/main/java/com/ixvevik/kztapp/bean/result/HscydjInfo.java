/*
 * Holds one record of 27 text values as a plain mutable bean: every field is a String, each with a
 * getter that returns the stored reference and a setter that replaces it. No method checks, trims
 * or converts anything, so codes, names, times and the phone and card values are kept exactly as
 * given. Implementing Serializable lets a whole instance be written and restored through Java
 * object serialization, since String is itself serializable.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes written with the earlier shape then fail to read with
 * InvalidClassException.
 */
public class HscydjInfo implements Serializable {

    /**
     * Every field starts as null and stays null until its setter runs. There is only the implicit
     * no-argument constructor, so an instance is filled field by field.
     */
    private String address;
    private String areaCode;
    private String areaName;
    private String barCode;
    private String cardNo;
    /**
     * childTubeCode and tubeCode are separate fields with no link in this class, so setting one
     * never changes the other.
     */
    private String childTubeCode;
    private String collectGroup;
    private String collectPoint;
    /**
     * collectTime, createdTime, packTime and updatedTime are plain Strings. No format is imposed
     * and nothing orders or compares them, so any parsing into a date is left to the caller.
     */
    private String collectTime;
    private String collectUnit;
    private String communityCode;
    private String communityName;
    private String createdTime;
    private String hscjmId;
    /**
     * mixedRatio is text, not a number, so arithmetic needs the caller to parse it, and a null or
     * non-numeric value must be handled there.
     */
    private String mixedRatio;
    private String packTime;
    private String phoneNo;
    private String streetCode;
    private String streetName;
    private String tubeCode;
    private String updatedTime;
    private String userId;
    private String userName;
    private String villageCode;
    private String villageName;
    private String workAddress;
    /**
     * workStatus is free text, and no set of allowed values is enforced here.
     */
    private String workStatus;

    /**
     * Getters hand back the stored reference itself. Strings are immutable, so a caller cannot
     * alter the bean through a returned value.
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

    public String getBarCode() {
        return barCode;
    }

    public String getCardNo() {
        return cardNo;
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

    public String getCollectTime() {
        return collectTime;
    }

    public String getCollectUnit() {
        return collectUnit;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getHscjmId() {
        return hscjmId;
    }

    public String getMixedRatio() {
        return mixedRatio;
    }

    public String getPackTime() {
        return packTime;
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

    public String getTubeCode() {
        return tubeCode;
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
     * Setters accept any value, including null and empty text, and overwrite the previous value
     * without validation. Calling one twice keeps only the last value.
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

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setCollectUnit(String collectUnit) {
        this.collectUnit = collectUnit;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setHscjmId(String hscjmId) {
        this.hscjmId = hscjmId;
    }

    public void setMixedRatio(String mixedRatio) {
        this.mixedRatio = mixedRatio;
    }

    public void setPackTime(String packTime) {
        this.packTime = packTime;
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

    public void setTubeCode(String tubeCode) {
        this.tubeCode = tubeCode;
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
