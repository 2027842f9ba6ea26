/*
 * Holds one subscription notice: a user id, two group ids and a status string. All four are set
 * together by the only constructor, so every instance starts from caller-supplied values; each may
 * still be null, and the setters replace them freely.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class IntercomSubscribeEvent implements Serializable {
    private String fromGroupId;//被检查组ID
    private String userId;
    private String toGroupId;//当前组ID
    private String status;//状态

    /**
     * Stores the arguments as given, with no checks, so null or empty ids are kept unchanged.
     */
    public IntercomSubscribeEvent(String fromGroupId, String userId, String toGroupId, String status) {
        this.fromGroupId = fromGroupId;
        this.userId = userId;
        this.toGroupId = toGroupId;
        this.status = status;
    }

    public String getFromGroupId() {
        return fromGroupId;
    }

    public String getStatus() {
        return status;
    }

    public String getToGroupId() {
        return toGroupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setFromGroupId(String fromGroupId) {
        this.fromGroupId = fromGroupId;
    }

    public void setStatus(String  status) {
        this.status = status;
    }

    public void setToGroupId(String toGroupId) {
        this.toGroupId = toGroupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
