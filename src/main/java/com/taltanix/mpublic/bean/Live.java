/*
 * Holds one live broadcast record as a plain serializable bean with an address, a group, a title,
 * a display name and a creation time. Its natural order sorts newest first by createTime.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class Live implements Serializable, Comparable<Live> {

    private String address;

    private long createTime;

    private String groupId;

    private String title;

    private String userDisplayName;

    /**
     * Returns 1 when the other record was created later, so Collections.sort puts the newer one
     * first: times 100 and 200 sort as 200, then 100. Equal times give 0.
     */
    private int compare(Live live) {
        if (live.createTime > createTime) {
            return 1;
        } else if (live.createTime == createTime) {
            return 0;
        } else {
            return -1;
        }
    }

    public String getAddress() {
        return address;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    @Override
    public int compareTo(final Live live) {
        return compare(live);
    }
}
