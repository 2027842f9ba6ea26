/*
 * Describes one offline map city: identity, creator details, type and names, configuration and
 * list strings, size and storage path. A local DownloadStatus tracks its download. Every field has
 * a plain getter and setter with no checks.
 */
package com.taltanix.mpublic.net.bean;

import java.io.Serializable;

public class OfflineMapCity implements Serializable {
    private long cityId;
    private String createBy;
    private String createName;
    private long createTime;
    private int cityType;
    private String cityName;
    private String name;
    private String cityConfig;
    private String cityList;
    private long size;
    private String path;
    /**
     * New entries start as NOTDOWNLOAD; callers move the status among the four DownloadStatus
     * values.
     */
    private DownloadStatus downloadStatus = DownloadStatus.NOTDOWNLOAD;

    public String getCityConfig() {
        return cityConfig;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityList() {
        return cityList;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityType() {
        return cityType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setCityConfig(String cityConfig) {
        this.cityConfig = cityConfig;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityList(String cityList) {
        this.cityList = cityList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * No order is enforced: any status can replace any other, including a return to NOTDOWNLOAD.
     */
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Java serialization writes enum constants by name, so renaming a constant stops previously
     * serialized objects from being read back.
     */
    public enum DownloadStatus {
        NOTDOWNLOAD, DOWNLOADING, FAIL, SUCCESS
    }
}
