/*
 * Carries one local task record between Android components as a Parcelable. The record holds an
 * id, three timestamps, coordinates and an address as strings, a title, a detail, a state code,
 * the related contact ids and the latest feed entry. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with matching types, since a Parcel stores no field
 * names. CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 任务实体
 */
public class AsLocalTaskInfo implements Parcelable {
    /**
     * Each state is a separate bit, so sets of states can be masked, e.g. STATE_PAUSE |
     * STATE_FINISH = 24; these codes differ from AssignmentInfo's 0 to 5 status values.
     */
    public static final int STATE_UNSTART = 1;
    public static final int STATE_CONFIRM = 2;
    public static final int STATE_PROCESSING = 4;
    public static final int STATE_PAUSE = 8;
    public static final int STATE_FINISH = 16;

    private String id;
    private long createTime;
    private long predictTime;
    private long completeTime;
    private String longitude;
    private String latitude;
    private String address;
    private String title;
    private String detail;
    /**
     * setState stores any int unchecked, so this may hold a value outside the constants.
     */
    private int state;
    private List<String> contactId;
    private TaskFeedInfo lastAsLocalTaskFeed;

    public String getAddress() {
        return address;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public List<String> getContactId() {
        return contactId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public TaskFeedInfo getLastAsLocalTaskFeed() {
        return lastAsLocalTaskFeed;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getPredictTime() {
        return predictTime;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setContactId(List<String> contactId) {
        this.contactId = contactId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastAsLocalTaskFeed(TaskFeedInfo lastAsLocalTaskFeed) {
        this.lastAsLocalTaskFeed = lastAsLocalTaskFeed;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPredictTime(long predictTime) {
        this.predictTime = predictTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must stay public, static and named CREATOR for the platform to find it when unparceling.
     */
    public static final Creator<AsLocalTaskInfo> CREATOR = new Creator<AsLocalTaskInfo>() {
        @Override
        public AsLocalTaskInfo createFromParcel(Parcel in) {
            return new AsLocalTaskInfo(in);
        }

        @Override
        public AsLocalTaskInfo[] newArray(int size) {
            return new AsLocalTaskInfo[size];
        }
    };

    /**
     * Empty constructor for building a task in code and filling it through setters.
     */
    public AsLocalTaskInfo() {
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(createTime);
        dest.writeLong(predictTime);
        dest.writeLong(completeTime);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(address);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeInt(state);
        // A null list is written as a marker, and createStringArrayList below turns it back into
        // null.
        dest.writeStringList(contactId);
        // Null is allowed here and reads back as null; TaskFeedInfo must itself be Parcelable.
        dest.writeParcelable(lastAsLocalTaskFeed, flags);
    }

    protected AsLocalTaskInfo(Parcel in) {
        id = in.readString();
        createTime = in.readLong();
        predictTime = in.readLong();
        completeTime = in.readLong();
        longitude = in.readString();
        latitude = in.readString();
        address = in.readString();
        title = in.readString();
        detail = in.readString();
        state = in.readInt();
        // Yields a new ArrayList, so the rebuilt task never shares the sender's list object.
        contactId = in.createStringArrayList();
        // Supplies the loader used to find and create the stored TaskFeedInfo's class.
        lastAsLocalTaskFeed = in.readParcelable(TaskFeedInfo.class.getClassLoader());
    }
}
