/*
 * Describes one banner entry: its image, link, publishing state, ordering and audit fields.
 * Numeric flags are boxed Integers so that a missing value stays null.
 */
package com.ixvevik.kztapp.bean.result;

public class BannerListDetail {
    private String id;
    private String theme;
    private String img;
    /**
     * isDelete, pushStatus, sort, appType and relationChannel are Integer, not int, so they are
     * null when absent. Unboxing one of them, for example in sort comparisons, throws a
     * NullPointerException.
     */
    private Integer isDelete;
    private String code;
    /**
     * img, imgLink and imgName are three independent strings; none is derived from another.
     */
    private String imgLink;
    private String pushTime;
    private Integer pushStatus;
    private String pusherId;
    private String newsId;
    private String imgName;
    /**
     * Null-safe ordering is up to the caller: comparing two banners by sort must handle a null
     * value first.
     */
    private Integer sort;
    private String createdTime;
    private String createdBy;
    private String updatedTime;
    private String updatedBy;
    private Integer appType;

    /**
     * relationChannel is the only value either constructor sets; everything else is set only
     * through setters.
     */
    public Integer getRelationChannel() {
        return relationChannel;
    }

    public void setRelationChannel(Integer relationChannel) {
        this.relationChannel = relationChannel;
    }

    /**
     * Declared in the middle of the accessors; field order has no effect in Java.
     */
    private Integer relationChannel;

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getPusherId() {
        return pusherId;
    }

    public void setPusherId(String pusherId) {
        this.pusherId = pusherId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Leaves every field null.
     */
    public BannerListDetail() {}

    /**
     * Sets only relationChannel. For example, new BannerListDetail(1) yields relationChannel 1 and
     * every other field null.
     */
    public BannerListDetail(Integer relationChannel) {
        this.relationChannel = relationChannel;
    }
}
