/*
 * Holds an older shape of live channel data as a serializable bean, without the id, sender name or
 * HTTP address that LiveChannelInfo has. Its natural order runs from oldest to newest createTime.
 * So the same sort call on this type and on LiveChannelInfo gives opposite orders.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class LiveChannelInfoOld implements Serializable, Comparable<LiveChannelInfoOld> {

    private long appointment;

    private String contactDisplayName;

    private String contactId;

    private long createTime;

    private String desc;

    private String title;

    private int dvrCount;

    private String baseMrl;

    private int playCount;

    private String event;

    private String stream;

    private String token;

    private int status;

    /**
     * Sorts ascending by createTime: returns 1 when this channel is newer than o, so times 9 and 5
     * sort as 5, then 9. Comparing the raw longs cannot overflow, whereas subtracting them could.
     */
    private int compare(LiveChannelInfoOld o) {
        if (o.createTime < createTime) {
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

    public int getDvrCount() {
        return dvrCount;
    }

    public String getBaseMrl() {
        return baseMrl;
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

    public void setBaseMrl(String baseMrl) {
        this.baseMrl = baseMrl;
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
    public int compareTo(final LiveChannelInfoOld o) {
        return compare(o);
    }
}
