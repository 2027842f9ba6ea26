/*
 * Holds one pack list row with the same area, group, point, community, creator, time, id, pack and
 * tube-count fields as PackingInfo, but every field is typed String and there is no bindUser. Each
 * getter returns what its setter last stored, and unset fields read as null.
 */
package com.ixvevik.kztapp.bean.result;

public class PackingListQueryInfo {

    private String areaCode;
    private String areaName;
    private String collectGroup;
    private String collectPoint;
    private String communityCode;
    /**
     * createdId is a String here but an Object in PackingInfo, so values passed between the two
     * need a conversion.
     */
    private String createdId;
    /**
     * createdTime and updatedTime are kept as Strings exactly as set; nothing here parses them or
     * checks their order.
     */
    private String createdTime;
    private String id;
    private String packDate;
    private String packNo;
    /**
     * tubeNum is text, so sorting or summing rows by it needs parsing first; as Strings, for
     * example, "10" sorts before "9".
     */
    private String tubeNum;
    private String updatedTime;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCollectGroup() {
        return collectGroup;
    }

    public String getCollectPoint() {
        return collectPoint;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public String getCreatedId() {
        return createdId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getPackDate() {
        return packDate;
    }

    public String getPackNo() {
        return packNo;
    }

    public String getTubeNum() {
        return tubeNum;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCollectGroup(String collectGroup) {
        this.collectGroup = collectGroup;
    }

    public void setCollectPoint(String collectPoint) {
        this.collectPoint = collectPoint;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public void setCreatedId(String createdId) {
        this.createdId = createdId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackDate(String packDate) {
        this.packDate = packDate;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public void setTubeNum(String tubeNum) {
        this.tubeNum = tubeNum;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
