/*
 * Describes one conference member, with its live state held as int flags, plus contact details and
 * a selection flag for lists. resetStatus zeroes that state only while hasStatus is false, so
 * setting hasStatus to true first keeps the current state through a reset. compareTo orders
 * members by their online value, highest first, when lists are sorted.
 */
package com.taltanix.mpublic.bean.videoconference;

import com.taltanix.base.net.bean.ContactInfo;

import java.io.Serializable;
import java.util.List;

public class VideoConferenceMemberStateItem implements Serializable, Comparable<VideoConferenceMemberStateItem> {

    /**
     * These are candidate values for the type field. setType stores any int, so nothing ties type
     * to these constants.
     */
    public final static int TYPE_H232 = 0;
    public final static int TYPE_IPC = 1;
    public final static int TYPE_DVR = 2;
    public final static int TYPE_PHONE = 3;

    public final static int TYPE_NIUXIN = 4;

    private static final long serialVersionUID = 946723792614563234L;
    private String id;
    private String contactId;
    private String name;
    private int mute = 0;
    private int silence = 0;
    private int compere = 0;
    private int zoom = 0;
    /**
     * Guards resetStatus: while this is true, a reset leaves mute, silence, online, compere and
     * zoom untouched. It defaults to false.
     */
    private boolean hasStatus = false;
    private int online = 0;
    private boolean isSelect = false;
    private int type;
    private String phoneName;
    private String job;
    private List<ContactInfo.PhoneNumberInfo> phoneList;

    public int getCompere() {
        return compere;
    }

    public String getContactId() {
        return contactId;
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public int getMute() {
        return mute;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public List<ContactInfo.PhoneNumberInfo> getPhoneList() {
        return phoneList;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public int getSilence() {
        return silence;
    }

    public int getType() {
        return type;
    }

    public int getZoom() {
        return zoom;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only the five status ints are cleared. Name, type, isSelect and both phone lists are never
     * touched here.
     */
    public void resetStatus() {
        if (!hasStatus) {
            mute = 0;
            silence = 0;
            online = 0;
            compere = 0;
            zoom = 0;
        }
    }

    public void setCompere(int compere) {
        this.compere = compere;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setHasStatus(boolean hasStatus) {
        this.hasStatus = hasStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPhoneList(List<ContactInfo.PhoneNumberInfo> phoneList) {
        this.phoneList = phoneList;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSilence(int silence) {
        this.silence = silence;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * A public field with no accessor, which resetStatus does not clear. Callers read and write it
     * directly.
     */
    public List<ContactInfo.PhoneNumberInfo> selectList;

    @Override
    public int compareTo(VideoConferenceMemberStateItem o) {
        // Reverses the natural int order, so sorting puts higher online values first. For example,
        // with this.online 1 and o.online 0 the result is 0 - 1 = -1, so this member sorts ahead;
        // equal values give 0.
        return o.getOnline() - getOnline();
    }
}
