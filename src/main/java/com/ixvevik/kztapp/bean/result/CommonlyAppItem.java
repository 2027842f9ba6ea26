/*
 * Holds one entry of an app list: a set of nullable String and Integer attributes filled through
 * setters, plus three values (a selected flag, a title flag and a sub-item count) that start at
 * false, false and 0. Code that calls new must use one of the two constructors. Both set the name
 * and the title flag, the longer one also sets the icon, and every other field stays null until a
 * setter runs. The class is Serializable, so every field travels with a serialized copy.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field therefore stops copies written before the change from reading back.
 */
public class CommonlyAppItem implements Serializable {
    private String accessTime;

    private String appCode;

    private String appName;

    /**
     * The Integer fields from here on stay null unless set. For an item built by either
     * constructor, unboxing one into an int, for example int s = getAppSort(), throws
     * NullPointerException.
     */
    private Integer appSort;

    private Integer appStatus;

    private Integer appType;

    private String createdBy;

    private String createdTime;

    private String downloadUrlAndroid;

    private Integer guestAccess;

    private String icon;

    private String id;

    private Integer isDelete;

    private String kindId;

    private String linkUrl;

    private Integer locationOrNot;

    private String packageDomain;

    private Integer systemType;

    private String updatedBy;

    private String updatedTime;

    /**
     * isSelect, isTitle and subItemCount are primitives with the defaults shown, so they are never
     * null. Their accessors are isSelect/setSelect and isTitle/setTitle, which makes the bean
     * property names select and title rather than the field names.
     */
    private boolean isSelect = false;

    private boolean isTitle = false;

    private int subItemCount = 0;

    /**
     * Sets only the name and the title flag. Icon, id and all other String and Integer attributes
     * stay null, and isSelect and subItemCount keep false and 0.
     */
    public CommonlyAppItem(String name, boolean isTitle) {
        this.appName = name;
        this.isTitle = isTitle;
    }

    /**
     * Same as the two-argument constructor, but it also stores the icon string as given, with no
     * check for null or empty.
     */
    public CommonlyAppItem(String name, boolean isTitle, String icon) {
        this.appName = name;
        this.isTitle = isTitle;
        this.icon = icon;
    }

    public String getAccessTime() {
        return this.accessTime;
    }

    public String getAppCode() {
        return this.appCode;
    }

    public String getAppName() {
        return this.appName;
    }

    public Integer getAppSort() {
        return this.appSort;
    }

    public Integer getAppStatus() {
        return this.appStatus;
    }

    public Integer getAppType() {
        return this.appType;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public String getCreatedTime() {
        return this.createdTime;
    }

    public String getDownloadUrlAndroid() {
        return this.downloadUrlAndroid;
    }

    public Integer getGuestAccess() {
        return this.guestAccess;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public Integer getIsDelete() {
        return this.isDelete;
    }

    public String getKindId() {
        return this.kindId;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public Integer getLocationOrNot() {
        return this.locationOrNot;
    }

    public String getPackageDomain() {
        return this.packageDomain;
    }

    /**
     * Returns the plain int count set by setSubItemCount, which is 0 for a new item.
     * setSubItemCount stores any value unchanged, negative ones included.
     */
    public int getSubItemCount() {
        return this.subItemCount;
    }

    public Integer getSystemType() {
        return this.systemType;
    }

    public String getUpdatedBy() {
        return this.updatedBy;
    }

    public String getUpdatedTime() {
        return this.updatedTime;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isTitle() {
        return this.isTitle;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSort(Integer appSort) {
        this.appSort = appSort;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDownloadUrlAndroid(String downloadUrlAndroid) {
        this.downloadUrlAndroid = downloadUrlAndroid;
    }

    public void setGuestAccess(Integer guestAccess) {
        this.guestAccess = guestAccess;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLocationOrNot(Integer locationOrNot) {
        this.locationOrNot = locationOrNot;
    }

    public void setPackageDomain(String packageDomain) {
        this.packageDomain = packageDomain;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSubItemCount(int subItemCount) {
        this.subItemCount = subItemCount;
    }

    public void setSystemType(Integer systemType) {
        this.systemType = systemType;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
