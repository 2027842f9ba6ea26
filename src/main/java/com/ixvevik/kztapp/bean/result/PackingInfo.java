/*
 * Holds one pack record with its area, binding and pack values. Most keys whose sample value in
 * the comment below is null are typed Object, and the rest are Strings. Every member is a plain
 * getter or setter with no checks, so each value reads back exactly as it was last set.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * describe:    新增检测信息箱封装管次数量接口返回数据类
 */

public class PackingInfo {
    /**
     * areaCode : 工作地点区域代码
     * areaName : 区域名称
     * bindUser : 绑定管次人
     * collectGroup : null
     * collectPoint : null
     * communityCode : null
     * createdId : null
     * createdTime : null
     * id : 记录id
     * packDate : 打包时间
     * packNo : 箱号
     * tubeNum : null
     * updatedTime : null
     */

    private String areaCode;
    private String areaName;
    private String bindUser;
    /**
     * Being Object, these fields accept a value of any type, so a reader must check the runtime
     * type (for example with instanceof) before casting; a String, a number or null may all appear
     * here.
     */
    private Object collectGroup;
    private Object collectPoint;
    private Object communityCode;
    private Object createdId;
    private Object createdTime;
    private String id;
    private String packDate;
    private String packNo;
    /**
     * tubeNum is Object here, whereas PackingListQueryInfo and PackingDetailInfo hold the same
     * name as a String, so code that moves a value between these classes must convert it rather
     * than assign it.
     */
    private Object tubeNum;
    private Object updatedTime;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBindUser() {
        return bindUser;
    }

    public Object getCollectGroup() {
        return collectGroup;
    }

    public Object getCollectPoint() {
        return collectPoint;
    }

    public Object getCommunityCode() {
        return communityCode;
    }

    public Object getCreatedId() {
        return createdId;
    }

    public Object getCreatedTime() {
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

    /**
     * Returns the raw Object; a cast such as (String) getTubeNum() throws ClassCastException if a
     * non-String was stored.
     */
    public Object getTubeNum() {
        return tubeNum;
    }

    public Object getUpdatedTime() {
        return updatedTime;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBindUser(String bindUser) {
        this.bindUser = bindUser;
    }

    public void setCollectGroup(Object collectGroup) {
        this.collectGroup = collectGroup;
    }

    public void setCollectPoint(Object collectPoint) {
        this.collectPoint = collectPoint;
    }

    public void setCommunityCode(Object communityCode) {
        this.communityCode = communityCode;
    }

    public void setCreatedId(Object createdId) {
        this.createdId = createdId;
    }

    public void setCreatedTime(Object createdTime) {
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

    public void setTubeNum(Object tubeNum) {
        this.tubeNum = tubeNum;
    }

    public void setUpdatedTime(Object updatedTime) {
        this.updatedTime = updatedTime;
    }
}
