/*
 * Serializable description of a task to post. It holds a title, detail, type, priority and state;
 * links to a parent task, an event and a group; a location as text latitude and longitude; and
 * create, predicted and completion times that default to 0.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class PostTaskInfo implements Serializable {

    private String address;
    private long completeTime =0;
    private long createTime = 0L;
    private String detail;
    private String eventId;
    private String groupId;
    /**
     * Coordinates are kept as strings, so parsing them to numbers, and handling a parse failure,
     * happens outside this class.
     */
    private String latitude;
    private String longitude;
    private String parentId;
    private long predictTime = 0L;
    private int priority;
    private int state;
    private String taskId;
    private String taskTypeId;
    private String title;

    public String getAddress() {
        return address;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    /**
     * Boxes the long field into a Long on return, so the result is never null.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getEventId() {
        return eventId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getParentId() {
        return parentId;
    }

    public long getPredictTime() {
        return predictTime;
    }

    public int getPriority() {
        return priority;
    }

    public int getState() {
        return state;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTypeId() {
        return taskTypeId;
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

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPredictTime(long predictTime) {
        this.predictTime = predictTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
