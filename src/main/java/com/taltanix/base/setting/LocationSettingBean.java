/*
 * Serializable holder for location settings: the coordinate in use, a default longitude and
 * latitude, whether to report position, how often to report, and whether to use the default
 * position. Setters store values unchecked and getters return them as they are, so unset fields
 * read as null, false or 0.
 */
package com.taltanix.base.setting;

import java.io.Serializable;

/**
 * 
 * 类名 : LocationSettingBean
 * <p>
 * 功能 : 位置设置
 * <p>
 *
 */
public class LocationSettingBean implements Serializable {

    private String coordinateLocaion; // 正在使用的坐标
    /**
     * Longitude and latitude are kept as strings, with no parsing or range check in this class.
     */
    private String defaultLongtitude; // 默认经度值
    private String defaultLatitude; // 默认纬度值
    private boolean uploadLocation; // 上报位置
    /**
     * Plain int with no unit or bound enforced here; it reads 0 until set.
     */
    private int uploadInterval; // 上报频率
    private boolean useDefaultLocation; // 使用默认位置

    public String getCoordinateLocaion() {
        return coordinateLocaion;
    }

    public String getDefaultLatitude() {
        return defaultLatitude;
    }

    public String getDefaultLongtitude() {
        return defaultLongtitude;
    }

    public int getUploadInterval() {
        return uploadInterval;
    }

    public boolean isUploadLocation() {
        return uploadLocation;
    }

    public boolean isUseDefaultLocation() {
        return useDefaultLocation;
    }

    public void setCoordinateLocaion(String coordinateLocaion) {
        this.coordinateLocaion = coordinateLocaion;
    }

    public void setDefaultLatitude(String defaultLatitude) {
        this.defaultLatitude = defaultLatitude;
    }

    public void setDefaultLongtitude(String defaultLongtitude) {
        this.defaultLongtitude = defaultLongtitude;
    }

    public void setUploadInterval(int uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public void setUploadLocation(boolean uploadLocation) {
        this.uploadLocation = uploadLocation;
    }

    public void setUseDefaultLocation(boolean useDefaultLocation) {
        this.useDefaultLocation = useDefaultLocation;
    }

}
