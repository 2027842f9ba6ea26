/*
 * A member of the current intercom group as the intercom screen shows it: user id and name and the
 * online status (1 = online).
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class IntercomGroupMembersShowInfo implements Serializable {
    private String userId;
    private String userName;
    private int status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
