package com.taltanix.mpublic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one camera entry as mapped from JSON, with its group list, online status and type.
 */
public class GmccCamera implements Serializable {

    private String id;// 摄像头ID
    @SerializedName("na")
    private String name;//name 摄像头名称
    @SerializedName("gs")
    private List<String> cameraGroupIdList;//Groups 摄像头所在的分组数组
    private String st;//Sources
    private int lb;//标签
    /**
     * sta表示在线状态
     * 0： 未知
     * 1： 设备掉线
     * 2： 在线
     * 3： 摄像头不存在或其他错误
     */
    @SerializedName("sta")
    private int status;
    @SerializedName("ty")
    private int type;
    /**
     * These constants mirror the 0 to 3 values documented for status; other ints are stored
     * unchanged.
     */
    public static final int UNKNOWN_STATUS=0;
    public static final int OFFLINE_STATUS=1;
    public static final int ONLINE_STATUS=2;
    public static final int ERROR_STATUS=3;

    public List<String> getCameraGroupIdList() {
        return cameraGroupIdList;
    }

    public String getId() {
        return id;
    }

    public int getLb() {
        return lb;
    }

    public String getName() {
        return name;
    }

    public String getSt() {
        return st;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCameraGroupIdList(List<String> cameraGroupIdList) {
        this.cameraGroupIdList = cameraGroupIdList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLb(int lb) {
        this.lb = lb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
