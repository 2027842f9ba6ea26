/*
 * Models an event record with location, timing, state and priority, passed between Android
 * components as a Parcelable. Events sort so that the most recently created one comes first.
 * Fifteen fields travel through the parcel in a fixed sequence that writeToParcel and the Parcel
 * constructor must share exactly, so a new field goes at the same position in both. State and
 * priority are plain values meant to match the constants declared here, which the class itself
 * never enforces.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * @description: 事件数据类
 */
public class EventInfo implements Parcelable,Comparable<EventInfo>{
    private String id;
    /**
     * Coordinates are kept as strings, exactly as supplied, and are not parsed here.
     */
    private String longitude;
    private String latitude;
    private String extension;
    /**
     * Expected to hold one of the STATE_ constants; any other int is accepted unchanged.
     */
    private int state;
    private String source;
    private String title;
    /**
     * The three time fields are longs that stay 0 when never set; only createTime takes part in
     * ordering.
     */
    private long eventTime;
    private long createTime;
    private long finishedTime;
    private String address;
    private String unit;
    private String priorityID;
    private String eventTypeID;
    private String detail;

    /**
     * 事件各状态
     * 未开始
     * 处置中
     * 已完成
     */
    public static final int STATE_UNSTART = 0;
    public static final int STATE_PROCESSING = 1;
    public static final int STATE_FINISH = 2;


    /**
     * 优先级字段
     * 未定级
     * 四级
     * 三级
     * 二级
     * 一级
     */
    public static final String PRIORITY_UNDEFINE_ID = "600600100002";
    /**
     * Each priority ID constant pairs by name with the label constant of the same level below.
     * Nothing in this class maps one to the other, so callers must keep the pairs aligned.
     */
    public static final String PRIORITY_LEVEL_4_ID = "600600100003";
    public static final String PRIORITY_LEVEL_3_ID = "600600100004";
    public static final String PRIORITY_LEVEL_2_ID = "600600100005";
    public static final String PRIORITY_LEVEL_1_ID = "600600100006";
    public static final String PRIORITY_UNDEFINE = "未定级";
    public static final String PRIORITY_LEVEL_4 = "Ⅳ级(一般)";
    public static final String PRIORITY_LEVEL_3 = "Ⅲ级(较大)";
    public static final String PRIORITY_LEVEL_2 = "Ⅱ级(重大)";
    public static final String PRIORITY_LEVEL_1 = "Ⅰ级(特大)";



    /**
     * Reads in the order writeToParcel writes: id, longitude, latitude, extension, state, source,
     * title, the three times, address, unit, priorityID, eventTypeID, detail. A mismatch would
     * shift every later value into the wrong field.
     */
    protected EventInfo(Parcel in) {
        id = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        extension = in.readString();
        state = in.readInt();
        source = in.readString();
        title = in.readString();
        eventTime = in.readLong();
        createTime = in.readLong();
        finishedTime = in.readLong();
        address = in.readString();
        unit = in.readString();
        priorityID = in.readString();
        eventTypeID = in.readString();
        detail = in.readString();
    }

    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            return new EventInfo(in);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getExtension() {
        return extension;
    }

    public int getState() {
        return state;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public long getEventTime() {
        return eventTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFinishedTime() {
        return finishedTime;
    }

    public String getAddress() {
        return address;
    }

    public String getUnit() {
        return unit;
    }

    public String getPriorityID() {
        return priorityID;
    }

    public String getEventTypeID() {
        return eventTypeID;
    }

    public String getDetail() {
        return detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFinishedTime(long finishedTime) {
        this.finishedTime = finishedTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPriorityID(String priorityID) {
        this.priorityID = priorityID;
    }

    public void setEventTypeID(String eventTypeID) {
        this.eventTypeID = eventTypeID;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(extension);
        // state is the only int and the three times are the only longs, so their positions in the
        // sequence depend on type as well as order.
        dest.writeInt(state);
        dest.writeString(source);
        dest.writeString(title);
        dest.writeLong(eventTime);
        dest.writeLong(createTime);
        dest.writeLong(finishedTime);
        dest.writeString(address);
        dest.writeString(unit);
        dest.writeString(priorityID);
        dest.writeString(eventTypeID);
        dest.writeString(detail);
    }

    /**
     * No-arg constructor for building an event through setters or by reflection.
     */
    public EventInfo() {
    }

    /**
     * Orders by createTime descending, using comparisons rather than subtraction so large longs
     * cannot overflow. Example: this.createTime 200 and another 100 gives -1, so this event sorts
     * first; equal times give 0.
     */
    private int compare(EventInfo another) {
        long my = createTime;
        long other = another.createTime;
        return other<my?-1:(other==my?0:1);
    }

    /**
     * Two events with the same createTime compare as 0 even when their ids differ, so a TreeSet
     * using this ordering keeps only one of them.
     */
    @Override
    public int compareTo(@NonNull EventInfo o) {
        return compare(o);
    }
}
