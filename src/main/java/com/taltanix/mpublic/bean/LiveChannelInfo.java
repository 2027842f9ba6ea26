/*
 * Describes one live channel as a serializable bean: who started it, its stream addresses, play
 * and recording counts, an event code and a status code. Instances sort newest first by createTime
 * through compareTo. getTitleDesc and isVideoConferenceLive read two string resources through the
 * application context returned by Utils.getApp. That context must be set up before either is
 * called, and both need a non-null title.
 */
package com.taltanix.mpublic.bean;

import com.blankj.utilcode.util.Utils;
import com.taltanix.sdk.R;

import java.io.Serializable;

public class LiveChannelInfo implements Serializable, Comparable<LiveChannelInfo> {

    /**
     * Int codes for the two channel events, turning on and shutting down.
     */
    public static final int LIVE_EVENT_TURN_ON = 0;
    public static final int LIVE_EVENT_SHUT_DOWN = 1;
    /**
     * Values for status, running from not started through streaming and paused to history.
     * setStatus accepts any int and does not check it against them.
     */
    public static final int LIVE_STATUS_NOT_START = 0;
    public static final int LIVE_STATUS_LIVE_STREAMING = 1;
    public static final int LIVE_STATUS_PAUSE = 2;
    public static final int LIVE_STATUS_HISTORY = 3;

    private long appointment;

    private int id;

    private String contactDisplayName;

    private String contactId;

    private long createTime;

    private String desc;

    private String title;

    private int dvrCount;

    private String senderUserName;

    private String baseMrl;

    private String baseHttpMrl;

    private int playCount;

    private String event;

    private String stream;

    private String token;

    private int status;

    /**
     * Sorts descending by createTime: the receiver ranks after any channel created later, so times
     * 5 and 9 sort as 9, then 5. Comparing the raw longs directly cannot overflow, as subtracting
     * them could.
     */
    private int compare(LiveChannelInfo o) {
        if (o.createTime > createTime) {
            return 1;
        } else if (o.createTime == createTime) {
            return 0;
        } else {
            return -1;
        }
    }

    public long getAppointment() {
        return appointment;
    }

    public int getId() {
        return id;
    }

    public String getContactDisplayName() {
        return contactDisplayName;
    }

    public String getContactId() {
        return contactId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    /**
     * For a conference live, every occurrence of the marker resource string in the title is
     * replaced by the display resource string. Other titles come back unchanged. Throws
     * NullPointerException when title is null.
     */
    public String getTitleDesc() {
        if(isVideoConferenceLive()){
            return title.replace(Utils.getApp().getString(R.string.video_conference_live_title_value),Utils.getApp().getString(R.string.video_conference_live_title));
        }
        return title;
    }

    /**
     * True when title begins with the marker resource string. The test is case-sensitive and reads
     * the resource afresh on each call.
     */
    public boolean isVideoConferenceLive(){
        return title.startsWith(Utils.getApp().getString(R.string.video_conference_live_title_value));
    }

    public int getDvrCount() {
        return dvrCount;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getBaseMrl() {
        return baseMrl;
    }

    public String getBaseHttpMrl() {
        return baseHttpMrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getEvent() {
        return event;
    }

    public String getStream() {
        return stream;
    }

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public void setAppointment(long appointment) {
        this.appointment = appointment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContactDisplayName(String contactDisplayName) {
        this.contactDisplayName = contactDisplayName;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDvrCount(int dvrCount) {
        this.dvrCount = dvrCount;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setBaseMrl(String baseMrl) {
        this.baseMrl = baseMrl;
    }

    public void setBaseHttpMrl(String baseHttpMrl) {
        this.baseHttpMrl = baseHttpMrl;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int compareTo(final LiveChannelInfo o) {
        return compare(o);
    }
}
