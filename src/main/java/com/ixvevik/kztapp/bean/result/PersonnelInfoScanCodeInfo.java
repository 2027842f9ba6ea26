/*
 * Holds one tube record with its pack, collection and community values plus a list of HscydjInfo
 * entries. Every member is a plain getter or setter over the String fields and that one list, with
 * no checks or derived values.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.List;

public class PersonnelInfoScanCodeInfo {

    private String collectPoint;
    private String collectTime;
    private String communityCode;
    private String communityName;
    private String id;
    private String packNo;
    private String packTime;
    private String status;
    private String tubeCode;
    /**
     * Null until setHscydjList is called, so a reader must handle null as well as an empty list.
     */
    private List<HscydjInfo> hscydjList;

    public String getCollectPoint() {
        return collectPoint;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are visible through
     * this object too.
     */
    public List<HscydjInfo> getHscydjList() {
        return hscydjList;
    }

    public String getId() {
        return id;
    }

    public String getPackNo() {
        return packNo;
    }

    public String getPackTime() {
        return packTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTubeCode() {
        return tubeCode;
    }

    public void setCollectPoint(String collectPoint) {
        this.collectPoint = collectPoint;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * Stores the given list without copying it, so later changes the caller makes to that list
     * show up here.
     */
    public void setHscydjList(List<HscydjInfo> hscydjList) {
        this.hscydjList = hscydjList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public void setPackTime(String packTime) {
        this.packTime = packTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTubeCode(String tubeCode) {
        this.tubeCode = tubeCode;
    }


}
