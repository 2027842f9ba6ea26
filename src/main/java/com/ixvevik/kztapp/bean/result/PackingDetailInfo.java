/*
 * Carries one pack record and the tube entries inside it. The outer object holds the pack-level
 * values, and each entry in the list is a HscjgInfoListDTO with its own tube, collection and time
 * values. At both levels, getters return exactly what their setters last stored, including null
 * for any field or list never filled. Nothing keeps the outer areaCode or packNo in step with the
 * copies held by each entry.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.List;

public class PackingDetailInfo {

    private String areaCode;
    private String areaName;
    private String bindUser;
    private String id;
    private String packDate;
    private String packNo;
    /**
     * The tube count is held as a String and is never computed from hscjgInfoList, so the two can
     * disagree, e.g. "3" alongside a list of two entries. A caller that needs a number must parse
     * it.
     */
    private String tubeNum;
    /**
     * Stays null until setHscjgInfoList is called, so code that iterates it must handle null as
     * well as an empty list.
     */
    private List<HscjgInfoListDTO> hscjgInfoList;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBindUser() {
        return bindUser;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes this object's contents.
     */
    public List<HscjgInfoListDTO> getHscjgInfoList() {
        return hscjgInfoList;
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

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBindUser(String bindUser) {
        this.bindUser = bindUser;
    }

    /**
     * Keeps the caller's list reference as given, with no copy, no null check and no check that
     * the entries carry this pack's packNo.
     */
    public void setHscjgInfoList(List<HscjgInfoListDTO> hscjgInfoList) {
        this.hscjgInfoList = hscjgInfoList;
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

    /**
     * Being static nested, entries can be created without an outer PackingDetailInfo. All
     * seventeen fields are Strings that start as null, times included, and nothing here parses or
     * validates them.
     */
    public static class HscjgInfoListDTO {

        private String areaCode;
        private String areaName;
        private String childTubeCode;
        private String collectGroup;
        private String collectPoint;
        private String collectTime;
        private String collectUnit;
        private String communityCode;
        /**
         * createDate and createdTime are two separate fields with no link between them; setting
         * one never fills the other, and the same holds for updateDate.
         */
        private String createDate;
        private String createdTime;
        private String id;
        /**
         * mixedRatio is kept as text exactly as set, so any arithmetic on the ratio needs parsing
         * first.
         */
        private String mixedRatio;
        private String packNo;
        private String packTime;
        /**
         * status accepts any String or null; the class holds no set of allowed values.
         */
        private String status;
        private String tubeCode;
        private String updateDate;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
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

        public String getCreateDate() {
            return createDate;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getId() {
            return id;
        }

        public String getMixedRatio() {
            return mixedRatio;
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

        public String getUpdateDate() {
            return updateDate;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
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

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMixedRatio(String mixedRatio) {
            this.mixedRatio = mixedRatio;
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

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
