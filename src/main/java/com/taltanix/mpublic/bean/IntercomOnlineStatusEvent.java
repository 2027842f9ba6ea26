/*
 * Online-status notice of one intercom user in one group, as the media server reports it (status
 * "0" = offline).
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class IntercomOnlineStatusEvent implements Serializable {
    private final String userId;
    private final String groupId;
    private final String status;

    public IntercomOnlineStatusEvent(String userId, String groupId, String status) {
        this.userId = userId;
        this.groupId = groupId;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getStatus() {
        return status;
    }
}
