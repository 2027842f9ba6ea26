/*
 * Serializable settings bean for one conference stream: a name plus integer video format,
 * protocol, bit rate and frame rate. Each value is stored as set and returned unchanged, with no
 * checks, so unset fields read as null or 0.
 */
package com.taltanix.base.setting;

import java.io.Serializable;

/**
 * 
 * 类名 : ConferenceStreamSettingBean
 * <p>
 * 功能 : 会议流配置
 * <p>
 *
 */
public class ConferenceStreamSettingBean implements Serializable {

    private String name; // 流名称
    /**
     * Stored as a plain int code, not as a width and height; no range is checked here.
     */
    private int videoFomat; // 流的视频分辨率
    private int videoProtocol; // 视频协议

    private int bitRate; // 视频码流
    private int frameRate; // 视频帧率

    public int getBitRate() {
        return bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public String getName() {
        return name;
    }

    public int getVideoFomat() {
        return videoFomat;
    }

    public int getVideoProtocol() {
        return videoProtocol;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoFomat(int videoFomat) {
        this.videoFomat = videoFomat;
    }

    public void setVideoProtocol(int videoProtocol) {
        this.videoProtocol = videoProtocol;
    }

}
