/*
 * Describes a task and sends it through Android Parcels. It sorts with the newest first and turns
 * its state code into localized text. writeToParcel and the protected constructor move fifteen
 * fields in one fixed order, and CREATOR calls that constructor. compareTo hands off to a private
 * compare on createTime, so sorted lists put the most recent createTime at the head. getStateDesc
 * is static and needs a Context only to look up string resources.
 */
package com.taltanix.mpublic.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taltanix.sdk.R;

public class TaskInfo implements Parcelable,Comparable<TaskInfo> {

    /**
     * The state codes are distinct powers of two (1, 2, 4, 8, 16). getStateDesc matches them one
     * at a time only, so a combined value such as 3, or the unset default 0, returns the error
     * text.
     */
    public static final int STATE_UNSTART = 1;
    public static final int STATE_CONFIRM = 2;
    public static final int STATE_PROCESSING = 4;
    public static final int STATE_PAUSE = 8;
    public static final int STATE_FINISH = 16;

    public String id;
    public long createTime;
    public long expectFinishedTime;
    public long actualFinishedTime;
    public String longitude;
    public String latitude;
    public String destination;
    public String title;
    public String detail;
    public int priority;
    public String associateEventID;
    public int state;
    public String taskTypeID;
    public String groupID;
    public String parentId;

    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpectFinishedTime() {
        return expectFinishedTime;
    }

    public long getActualFinishedTime() {
        return actualFinishedTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDestination() {
        return destination;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getPriority() {
        return priority;
    }

    public String getAssociateEventID() {
        return associateEventID;
    }

    public int getState() {
        return state;
    }

    public String getTaskTypeID() {
        return taskTypeID;
    }

    public String getParentId() {
        return parentId;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpectFinishedTime(long expectFinishedTime) {
        this.expectFinishedTime = expectFinishedTime;
    }

    public void setActualFinishedTime(long actualFinishedTime) {
        this.actualFinishedTime = actualFinishedTime;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAssociateEventID(String associateEventID) {
        this.associateEventID = associateEventID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskTypeID(String taskTypeID) {
        this.taskTypeID = taskTypeID;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public TaskInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. A field added in one place and not at the same spot in the other shifts every
        // later read onto the wrong value.
        dest.writeString(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.expectFinishedTime);
        dest.writeLong(this.actualFinishedTime);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.destination);
        dest.writeString(this.title);
        dest.writeString(this.detail);
        dest.writeInt(this.priority);
        dest.writeString(this.associateEventID);
        dest.writeInt(this.state);
        dest.writeString(this.taskTypeID);
        dest.writeString(this.groupID);
        dest.writeString(this.parentId);
    }

    /**
     * CREATOR.createFromParcel reaches this constructor, which reads values in exactly the order
     * writeToParcel wrote them.
     */
    protected TaskInfo(Parcel in) {
        this.id = in.readString();
        this.createTime = in.readLong();
        this.expectFinishedTime = in.readLong();
        this.actualFinishedTime = in.readLong();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.destination = in.readString();
        this.title = in.readString();
        this.detail = in.readString();
        this.priority = in.readInt();
        this.associateEventID = in.readString();
        this.state = in.readInt();
        this.taskTypeID = in.readString();
        this.groupID = in.readString();
        this.parentId = in.readString();
    }

    // Newer tasks (larger createTime) sort first
    private int compare(TaskInfo taskInfo){
        // Example: if this.createTime is 200 and the other is 100, the result is -1, so this task
        // sorts before the older one. Two tasks with the same createTime return 0 and keep their
        // relative order under a stable sort such as Collections.sort.
        if (taskInfo.createTime < createTime){
            return -1;
        }else if (taskInfo.createTime == createTime){
            return 0;
        }

        return 1;
    }

    /**
     * Any value outside the five state constants falls to the default branch and returns
     * task_state_error, never null.
     */
    public static String getStateDesc(Context context,int state){
        switch (state){
            case STATE_UNSTART:return context.getString(R.string.task_state_unstart);
            case STATE_CONFIRM:return context.getString(R.string.task_state_confirm);
            case STATE_PROCESSING:return context.getString(R.string.task_state_processing);
            case STATE_PAUSE:return context.getString(R.string.task_state_pause);
            case STATE_FINISH:return context.getString(R.string.task_state_finish);
            default:return context.getString(R.string.task_state_error);
        }
    }

    @Override
    public int compareTo(@NonNull TaskInfo o) {
        // Reads o.createTime directly, so a null argument ends in a NullPointerException.
        return this.compare(o);
    }

    /**
     * Android uses this static field to rebuild TaskInfo objects and arrays of them from a Parcel.
     */
    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel source) {
            return new TaskInfo(source);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };
}
