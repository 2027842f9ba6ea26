/*
 * Holds one intercom group's data: its id, name, creator id, details, several int counters and
 * flags, and its member list. It is passed around through Java serialization, and its int fields
 * stay 0 until set.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;
import java.util.List;

public class IntercomGroupMsgInfo implements Serializable {

    /**
     * A fixed UID keeps already serialized forms readable while the fields stay compatible,
     * instead of relying on a computed UID.
     */
    private static final long serialVersionUID = 39187197491335354L;
    private int count;
    private String createId;
    private String details;
    private String groupName;
    private String id;
    private int style;
    private int subcribed;
    private int online;
    /**
     * Serializing a group also serializes this list and each member in it, so the list and its
     * elements must be serializable at runtime.
     */
    private List<IntercomGroupUserInfo> groupUsers;

    public int getCount() {
        return count;
    }

    public String getCreateId() {
        return createId;
    }

    public String getDetails() {
        return details;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<IntercomGroupUserInfo> getGroupUsers() {
        return groupUsers;
    }

    public String getId() {
        return id;
    }

    public int getOnline() {
        return online;
    }

    public int getStyle() {
        return style;
    }

    public int getSubcribed() {
        return subcribed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupUsers(List<IntercomGroupUserInfo> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSubcribed(int subcribed) {
        this.subcribed = subcribed;
    }
}
