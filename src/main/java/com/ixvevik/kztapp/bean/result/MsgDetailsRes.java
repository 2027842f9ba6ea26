/*
 * Holds one message record as a mutable bean of thirty String, Integer and Object properties, each
 * with its own getter and setter and no logic between them. It shares most property names with
 * KindlyDetailsInfo, but it adds msgId, readStatus and userId and lacks the msgKind and push
 * status fields. The two types are unrelated, so one cannot be cast to the other.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * All fields start null and there is only the implicit no-argument constructor, so a fresh
 * instance reports no values until setters run.
 */
public class MsgDetailsRes {

    private String appType;
    private String content;
    /**
     * The Object-typed fields createBy, createTime, picture, updateBy and updateTime accept any
     * value. Reading one as a particular type needs an instanceof check first to avoid
     * ClassCastException.
     */
    private Object createBy;
    private Object createTime;
    private String createdBy;
    private String createdTime;
    /**
     * id and msgId are separate strings that nothing here ties together, so a caller looking up
     * the message must choose the right one.
     */
    private String id;
    private Integer isDelete;
    /**
     * isDelete, an Integer, and isDeleted, a String, are stored independently and may disagree;
     * this class does not reconcile them.
     */
    private String isDeleted;
    private String msgCode;
    private String msgContent;
    private String msgId;
    private String msgSource;
    private String msgTitle;
    private Integer msgType;
    private Object picture;
    private String pushBy;
    /**
     * pushTime, createdTime and updatedTime are Strings with no enforced format, so ordering
     * messages by time means parsing them outside this class.
     */
    private String pushTime;
    /**
     * readCount is text rather than a number, unlike readStatus, so counting or comparing requires
     * parsing and handling null and non-numeric values.
     */
    private String readCount;
    /**
     * readStatus is a boxed Integer that is null when unset. Unboxing it to int, for example in a
     * switch or an int assignment, then throws NullPointerException.
     */
    private Integer readStatus;
    private Object updateBy;
    private Object updateTime;
    private String updatedBy;
    private String updatedTime;
    private String userId;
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

    public String getMsgId() {
        return msgId;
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

    public String getPushTime() {
        return pushTime;
    }

    public String getReadCount() {
        return readCount;
    }

    /**
     * Returns the stored Integer as is, so callers must test for null before using it as a
     * primitive.
     */
    public Integer getReadStatus() {
        return readStatus;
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

    public String getUserId() {
        return userId;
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

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    /**
     * Accepts null, which clears the read state back to unset rather than to zero.
     */
    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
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

    public void setUserId(String userId) {
        this.userId = userId;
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
