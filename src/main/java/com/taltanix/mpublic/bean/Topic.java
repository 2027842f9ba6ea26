/*
 * Holds a topic entry and is Serializable, so it can be written out as a whole object graph. Its
 * list fields, including the SsFileInfo attachments, are stored and returned as the same
 * references the caller gave, not as copies. compareTo orders topics by id in descending string
 * order, not by createTime.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主题信息
 */
public class Topic implements Serializable , Comparable<Topic>{
    private String id;
    private String guid;
    private String createdUserId;//创建者表的主键
    private String createdUserDisplayName;//创建者的名称
    private String description;//内容
    private String templateId;//工单ID
    private List<String> contactIds;//被@的人
    private List<String> groupIds;//群组
    private long createTime;//发送的时间
    private List<SsFileInfo> filePaths;//附件的列表token,URL，contentType
    /**
     * Latitude and longitude are kept as strings, and nothing here parses or checks them.
     */
    private String latitude;
    private String longitude;
    private String address;
    /**
     * filesCount is set only through its own setter. setFilePaths does not change it, so it can
     * differ from the size of filePaths.
     */
    private int filesCount;

    public String getAddress() {
        return address;
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatedUserDisplayName() {
        return createdUserDisplayName;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public String getDescription() {
        return description;
    }

    public List<SsFileInfo> getFilePaths() {
        return filePaths;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public String getGuid() {
        return guid;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getContactIds.
     */
    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatedUserDisplayName(String createdUserDisplayName) {
        this.createdUserDisplayName = createdUserDisplayName;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilePaths(List<SsFileInfo> filePaths) {
        this.filePaths = filePaths;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * The comparison is reversed (o.id against this.id), which gives descending lexicographic
     * order. Example: ids "9" and "10" compare as strings, and "9" is greater than "10", so "9"
     * sorts first even though it is the smaller number. A null id on either side throws a
     * NullPointerException.
     */
    @Override
    public int compareTo(Topic o) {
        return o.id.compareTo(id);
    }
}
