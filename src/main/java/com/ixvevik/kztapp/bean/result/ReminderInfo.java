/*
 * Holds one reminder message: its text, kind, source, push settings and counters, plus create and
 * update audit values, mostly under the keys listed in the comment below. Every member is a plain
 * getter or setter with no checks or derived values, so each value reads back as last set. Several
 * keys appear twice under near-identical names, such as createBy and createdBy, isDelete and
 * isDeleted, or pushBy and pusher. These pairs are separate fields that are never synchronised.
 * Types vary by field: some are Strings, five are ints, and several of the keys shown as null are
 * Object.
 */
package com.ixvevik.kztapp.bean.result;

public class ReminderInfo {


    /**
     * appType : App类型
     * content : 温馨提示
     * createBy : null
     * createTime : null
     * createdBy : 创建人编码
     * createdTime : 创建时间
     * isDelete : 0
     * isDeleted : 2
     * keywords : 关键字
     * msgCode : 0
     * msgContent : 内容
     * msgKindId : 信息类型id
     * msgKindTitle : 信息类型
     * msgSource : 信息来源
     * msgTitle : 标题
     * msgType : 2
     * picture : null
     * pushBy : null
     * pushStatus : 推送状态
     * pushTime : 推送时间
     * pushUserList : null
     * pushUserPhoneList : null
     * pushWay : 0
     * pusher : null
     * readCount : 阅读量
     * updateBy : null
     * updateTime : null
     * updatedBy : null
     * updatedTime : 修改时间戳
     * warmRemindKind : 温馨提示类型
     * warmRemindNum : 浏览次数
     * warmRemindResource : 温馨提示资源
     * warmRemindStatus : 状态
     * warmRemindTitle : 温馨提示标题
     */



    private String appType;
    private String content;
    /**
     * createBy and createTime are Object and independent of createdBy and createdTime below. A
     * reader must choose which pair to read, since nothing copies one to the other.
     */
    private Object createBy;
    private Object createTime;
    private String createdBy;
    private String createdTime;
    private String id;
    /**
     * The int fields (isDelete, msgType, pushStatus, pushWay, viewCount) start at 0, so an unset
     * value cannot be told apart from an explicit 0.
     */
    private int isDelete;
    /**
     * isDeleted is a String separate from the int isDelete and reads null when unset, so the two
     * can disagree, e.g. isDelete 0 with isDeleted "2" as in the sample above.
     */
    private String isDeleted;
    private String keywords;
    private String msgCode;
    private String msgContent;
    private String msgKindId;
    private String msgKindTitle;
    private String msgSource;
    private String msgTitle;
    /**
     * msgType is an int while msgCode is a String, so "0" and 0 are held differently and cannot be
     * compared directly.
     */
    private int msgType;
    /**
     * picture, pushUserList and pushUserPhoneList are Object, so a reader must check the runtime
     * type before casting to a String or a collection; a wrong cast throws ClassCastException.
     */
    private Object picture;
    /**
     * pushBy and pusher are two independent String fields; setting one leaves the other as it was.
     */
    private String pushBy;
    private int pushStatus;
    private String pushTime;
    private Object pushUserList;
    private Object pushUserPhoneList;
    private int pushWay;
    private String pusher;
    /**
     * readCount and warmRemindNum are Strings while viewCount is an int; each is set on its own,
     * and none is derived from another.
     */
    private String readCount;
    /**
     * updateBy and updateTime are Object, separate from the String updatedBy and updatedTime;
     * which pair holds a value depends only on which setters were called.
     */
    private Object updateBy;
    private Object updateTime;
    private String updatedBy;
    private String updatedTime;
    /**
     * viewCount is the one field with no entry in the comment above; it starts at 0 and changes
     * only through setViewCount.
     */
    private int viewCount;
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
     * Returns 0 both when isDelete was set to 0 and when it was never set.
     */
    public int getIsDelete() {
        return isDelete;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getKeywords() {
        return keywords;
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

    public int getMsgType() {
        return msgType;
    }

    public Object getPicture() {
        return picture;
    }

    public String getPushBy() {
        return pushBy;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public String getPushTime() {
        return pushTime;
    }

    /**
     * Returns the raw Object; casting it to a List fails with ClassCastException if something else
     * was stored.
     */
    public Object getPushUserList() {
        return pushUserList;
    }

    public Object getPushUserPhoneList() {
        return pushUserPhoneList;
    }

    public int getPushWay() {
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

    public int getViewCount() {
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPicture(Object picture) {
        this.picture = picture;
    }

    public void setPushBy(String pushBy) {
        this.pushBy = pushBy;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setPushUserList(Object pushUserList) {
        this.pushUserList = pushUserList;
    }

    public void setPushUserPhoneList(Object pushUserPhoneList) {
        this.pushUserPhoneList = pushUserPhoneList;
    }

    public void setPushWay(int pushWay) {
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

    /**
     * Stores any int, negatives included; no check ties it to readCount or warmRemindNum.
     */
    public void setViewCount(int viewCount) {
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
