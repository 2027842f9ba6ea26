/*
 * Holds one query result row as eleven string values, set and read only through plain accessors
 * with no checks or conversions. Every field is null until set. It has only the implicit
 * no-argument constructor and does not implement Serializable.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * @Description 采集点查询信息
 */
public class CollectionPointQueryInfo {

    /**
     * id carries no note and is independent of communityCode; neither is generated here.
     */
    private String id;

    /**
     * 采集点
     */
    private String collectPoint;

    /**
     * 采集人数
     */
    private String personNum;

    /**
     * 采集管数
     */
    private String tubeNum;
    /**
     * 采集点类型
     */
    private String collectType;

    /**
     * 混采比例
     */
    private String mixedRatio;

    /**
     * 小区编码
     */
    private String communityCode;

    /**
     * 所属小区
     */
    private String communityName;
    /**
     * 所属组别
     */
    private String collectGroup;
    /**
     * 检测机构
     */
    private String collectUnit;
    /**
     * 采样时间
     */
    private String collectDate;


    /**
     * collectDate is a raw string with no enforced format, so sorting by date needs parsing first.
     */
    public String getCollectDate() {
        return collectDate;
    }

    public String getCollectGroup() {
        return collectGroup;
    }

    public String getCollectPoint() {
        return collectPoint;
    }

    public String getCollectType() {
        return collectType;
    }

    public String getCollectUnit() {
        return collectUnit;
    }

    /**
     * communityCode and communityName are filled separately, and nothing keeps them consistent
     * with each other.
     */
    public String getCommunityCode() {
        return communityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getId() {
        return id;
    }

    public String getMixedRatio() {
        return mixedRatio;
    }

    /**
     * personNum and tubeNum are strings, so comparing or summing them needs parsing. Text order is
     * not numeric order: "100" sorts before "20".
     */
    public String getPersonNum() {
        return personNum;
    }

    public String getTubeNum() {
        return tubeNum;
    }


    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    public void setCollectGroup(String collectGroup) {
        this.collectGroup = collectGroup;
    }

    public void setCollectPoint(String collectPoint) {
        this.collectPoint = collectPoint;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMixedRatio(String mixedRatio) {
        this.mixedRatio = mixedRatio;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setTubeNum(String tubeNum) {
        this.tubeNum = tubeNum;
    }
}
