/*
 * Holds the fields of one message record as a mutable bean of thirty-three properties, mixing
 * String, Integer and untyped Object values. Each property has an independent getter and setter,
 * and no method reads more than one field. Related-looking values such as createBy and createdBy,
 * or isDelete and isDeleted, are therefore never kept in step by this class. Unset reference
 * fields read back as null.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * The class is not Serializable and has no equals or hashCode. Two instances with identical values
 * compare unequal, and they cannot act as value-based map keys.
 */
public class KindlyDetailsInfo {

    private String appType;
    private String content;
    /**
     * createBy, createTime, picture, updateBy and updateTime are typed Object, so they may hold
     * any value. A caller must check the runtime type with instanceof before casting, or a
     * ClassCastException is thrown.
     */
    private Object createBy;
    private Object createTime;
    /**
     * createdBy and createdTime are String counterparts stored separately from createBy and
     * createTime, so writing one pair leaves the other untouched.
     */
    private String createdBy;
    private String createdTime;
    private String id;
    /**
     * isDelete is an Integer while isDeleted is a String. They are distinct fields, so code that
     * tests deletion must pick one and not assume the other agrees.
     */
    private Integer isDelete;
    private String isDeleted;
    private String msgCode;
    private String msgContent;
    private String msgKindId;
    private String msgKindTitle;
    private String msgSource;
    private String msgTitle;
    /**
     * msgType, pushStatus, pushWay, isDelete and viewCount are boxed Integers that default to
     * null. Assigning a getter result to an int, or comparing it with an int literal, unboxes it
     * and throws NullPointerException when the value is absent.
     */
    private Integer msgType;
    private Object picture;
    private String pushBy;
    private Integer pushStatus;
    private String pushTime;
    private Integer pushWay;
    private String pusher;
    /**
     * readCount is a String whereas viewCount is an Integer. The two counts cannot be added or
     * compared without first parsing readCount, and a non-numeric readCount makes Integer.parseInt
     * throw NumberFormatException.
     */
    private String readCount;
    private Object updateBy;
    private Object updateTime;
    private String updatedBy;
    private String updatedTime;
    private Integer viewCount;
    /**
     * The five warmRemind fields are independent Strings. None is derived from msgTitle or
     * msgContent, so each must be set on its own.
     */
    private String warmRemindKind;
    private String warmRemindNum;
    private String warmRemindResource;
    private String warmRemindStatus;
    private String warmRemindTitle;

    public String getAppType() {
        return appType;
    }

    public String getContent() {
        return content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed value as stored, including null, rather than a default such as 0.
     */
    public Integer getIsDelete() {
        return isDelete;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgKindId() {
        return msgKindId;
    }

    public String getMsgKindTitle() {
        return msgKindTitle;
    }

    public String getMsgSource() {
        return msgSource;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public Object getPicture() {
        return picture;
    }

    public String getPushBy() {
        return pushBy;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public String getPushTime() {
        return pushTime;
    }

    public Integer getPushWay() {
        return pushWay;
    }

    public String getPusher() {
        return pusher;
    }

    public String getReadCount() {
        return readCount;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public String getWarmRemindKind() {
        return warmRemindKind;
    }

    public String getWarmRemindNum() {
        return warmRemindNum;
    }

    public String getWarmRemindResource() {
        return warmRemindResource;
    }

    public String getWarmRemindStatus() {
        return warmRemindStatus;
    }

    public String getWarmRemindTitle() {
        return warmRemindTitle;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Accepts any object, including another bean or a collection, and stores the reference as
     * given.
     */
    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgKindId(String msgKindId) {
        this.msgKindId = msgKindId;
    }

    public void setMsgKindTitle(String msgKindTitle) {
        this.msgKindTitle = msgKindTitle;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setPicture(Object picture) {
        this.picture = picture;
    }

    public void setPushBy(String pushBy) {
        this.pushBy = pushBy;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setPushWay(Integer pushWay) {
        this.pushWay = pushWay;
    }

    public void setPusher(String pusher) {
        this.pusher = pusher;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public void setWarmRemindKind(String warmRemindKind) {
        this.warmRemindKind = warmRemindKind;
    }

    public void setWarmRemindNum(String warmRemindNum) {
        this.warmRemindNum = warmRemindNum;
    }

    public void setWarmRemindResource(String warmRemindResource) {
        this.warmRemindResource = warmRemindResource;
    }

    public void setWarmRemindStatus(String warmRemindStatus) {
        this.warmRemindStatus = warmRemindStatus;
    }

    public void setWarmRemindTitle(String warmRemindTitle) {
        this.warmRemindTitle = warmRemindTitle;
    }
}
