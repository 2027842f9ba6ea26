/*
 * Holds one app's configuration as a Java-serializable bean: ten string settings and one boolean
 * flag, each reached through a plain getter and setter with no checks or defaults.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes copies serialized earlier fail to read back.
 */
public class AppConfiguration  implements Serializable {
    /**
     * Each string stays null until its setter is called, so readers must handle null.
     */
    private String area, location, messageRing, monitor, sipAccount, sipSetting, systemSettingHelp, videoConference, videoRecorder,videoReview;
    /**
     * Defaults to false until setUseLocalContacts is called.
     */
    private boolean useLocalContacts;

    public String getArea() {
        return area;
    }

    public String getLocation() {
        return location;
    }

    public String getMessageRing() {
        return messageRing;
    }

    public String getMonitor() {
        return monitor;
    }

    public String getSipAccount() {
        return sipAccount;
    }

    public String getSipSetting() {
        return sipSetting;
    }

    public String getSystemSettingHelp() {
        return systemSettingHelp;
    }

    public String getVideoConference() {
        return videoConference;
    }

    public String getVideoRecorder() {
        return videoRecorder;
    }

    public String getVideoReview() {
        return videoReview;
    }

    public boolean isUseLocalContacts() {
        return useLocalContacts;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessageRing(String messageRing) {
        this.messageRing = messageRing;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public void setSipSetting(String sipSetting) {
        this.sipSetting = sipSetting;
    }

    public void setSystemSettingHelp(String systemSettingHelp) {
        this.systemSettingHelp = systemSettingHelp;
    }

    public void setUseLocalContacts(boolean useLocalContacts) {
        this.useLocalContacts = useLocalContacts;
    }

    public void setVideoConference(String videoConference) {
        this.videoConference = videoConference;
    }

    public void setVideoRecorder(String videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    public void setVideoReview(String videoReview) {
        this.videoReview = videoReview;
    }
}
