/*
 * A member of an intercom group as listed with the group: user id, online status and whether the
 * member subscribes to the group.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class IntercomGroupUserInfo implements Serializable {
    private String id;
    private int status;
    private boolean subscribed;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
