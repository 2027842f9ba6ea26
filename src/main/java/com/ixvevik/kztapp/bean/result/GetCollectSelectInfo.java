/*
 * Holds eight String fields with plain getters and setters and no logic, each null until set. The
 * fields match CyRegisterScanCodeInfoDetail by name and type but leave out id, keyFlag,
 * collectEndDate and the created and updated times. The two classes share no supertype, so moving
 * values between them means copying field by field.
 */
package com.ixvevik.kztapp.bean.result;

public class GetCollectSelectInfo {
    private String collectDate;

    private String collectGroup;

    private String collectPoint;

    private String collectType;

    private String collectUnit;

    private String communityCode;

    private String communityName;

    /**
     * mixedRatio is text like the rest. Its setter neither trims nor checks it, so an empty or
     * non-numeric value is stored as given.
     */
    private String mixedRatio;

    public String getCollectDate() {
        return this.collectDate;
    }

    public String getCollectGroup() {
        return this.collectGroup;
    }

    public String getCollectPoint() {
        return this.collectPoint;
    }

    public String getCollectType() {
        return this.collectType;
    }

    public String getCollectUnit() {
        return this.collectUnit;
    }

    public String getCommunityCode() {
        return this.communityCode;
    }

    public String getCommunityName() {
        return this.communityName;
    }

    public String getMixedRatio() {
        return this.mixedRatio;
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

    public void setMixedRatio(String mixedRatio) {
        this.mixedRatio = mixedRatio;
    }
}
