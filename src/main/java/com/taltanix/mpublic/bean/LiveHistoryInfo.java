/*
 * Holds one recorded segment of a live stream, with its start and end times, storage path, base
 * address and status. Its natural order puts the latest start first.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class LiveHistoryInfo implements Serializable, Comparable<LiveHistoryInfo> {

    private String baseMrl;

    private long endTime;

    private String id;

    private String path;

    private long startTime;

    private int status;

    /**
     * Sorts descending by startTime: returns 1 when o started later, so starts 100 and 300 sort as
     * 300, then 100. endTime plays no part, so two segments with the same start compare equal.
     */
    private int compare(LiveHistoryInfo o) {
        if (o.startTime > startTime) {
            return 1;
        } else if (o.startTime == startTime) {
            return 0;
        } else {
            return -1;
        }
    }

    public String getBaseMrl() {
        return baseMrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setBaseMrl(String baseMrl) {
        this.baseMrl = baseMrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int compareTo(final LiveHistoryInfo o) {
        return compare(o);
    }
}
