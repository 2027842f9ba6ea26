/*
 * Describes a user's place in an organization: org type, id and name, position code and name, rank
 * and user id. UserOrgDetailDTOConvert stores it as JSON text, so its property names become the
 * stored keys.
 */
package com.ixvevik.kztapp.bean.result.user;

import java.io.Serializable;

public class UserOrgDetailDTO implements Serializable {

    private Integer forType;//组织类型
    /**
     * orgId is an Integer while userId is a String, so the two ids can't be compared or swapped
     * directly.
     */
    private Integer orgId;//组织id
    private String orgName;//组织名称
    /**
     * The position code and its display name are set separately; nothing keeps them matching.
     */
    private Integer position;//岗位
    private String positionValue;//岗位名称
    private Integer rank;//级别
    private String userId;//用户id

    public Integer getForType() {
        return forType;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public Integer getPosition() {
        return position;
    }

    public String getPositionValue() {
        return positionValue;
    }

    public Integer getRank() {
        return rank;
    }

    public String getUserId() {
        return userId;
    }

    public void setForType(Integer forType) {
        this.forType = forType;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPositionValue(String positionValue) {
        this.positionValue = positionValue;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
