/*
 * Pairs a code type string with one nested detail record, so a reader checks getCodeType() and
 * then reads the fields of getData(). The detail is a static nested class, so it is created on its
 * own and attached with setData; until then getData() returns null. Every detail value, dates and
 * ratio included, is kept as the raw string given, which leaves any parsing to callers.
 */
package com.ixvevik.kztapp.bean.result;

public class CyRegisterScanCodeInfo {

    private String codeType;

    /**
     * Declared with the fully qualified name of the nested type below. It is the same type that
     * getData and setData use.
     */
    private com.ixvevik.kztapp.bean.result.CyRegisterScanCodeInfo.CyRegisterScanCodeInfoDetail data;

    public String getCodeType() {
        return codeType;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned detail are seen through
     * this wrapper. It returns null when setData has not been called or was given null.
     */
    public CyRegisterScanCodeInfoDetail getData() {
        return data;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setData(CyRegisterScanCodeInfoDetail data) {
        this.data = data;
    }


    /**
     * Holds thirteen String fields and no logic. None of the setters trims, validates or compares
     * values, so collectDate and collectEndDate can hold any text in any order.
     */
    public static class CyRegisterScanCodeInfoDetail {
        private String collectDate;

        private String collectEndDate;

        private String collectGroup;

        private String collectPoint;

        private String collectType;

        private String collectUnit;

        private String communityCode;

        private String communityName;

        private String createdTime;

        private String id;

        private String keyFlag;

        /**
         * mixedRatio is a String, not a number, so any arithmetic on it needs a parse that can
         * fail on empty or non-numeric text.
         */
        private String mixedRatio;

        private String updatedTime;

        public String getCollectDate() {
            return collectDate;
        }

        public String getCollectEndDate() {
            return collectEndDate;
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

        public String getCommunityCode() {
            return communityCode;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getId() {
            return id;
        }

        public String getKeyFlag() {
            return keyFlag;
        }

        public String getMixedRatio() {
            return mixedRatio;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setCollectDate(String collectDate) {
            this.collectDate = collectDate;
        }

        public void setCollectEndDate(String collectEndDate) {
            this.collectEndDate = collectEndDate;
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

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKeyFlag(String keyFlag) {
            this.keyFlag = keyFlag;
        }

        public void setMixedRatio(String mixedRatio) {
            this.mixedRatio = mixedRatio;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }
    }
}
