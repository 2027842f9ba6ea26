/*
 * Serializable summary of one work order: id, name, parent id, a deal type, a status and an
 * expected end time. The accessors store and return values unchanged.
 */
package com.taltanix.emergency.feature.workorder.model;

import java.io.Serializable;

public class WorkOrderSimpleInfo implements Serializable {
    /**
     * dealType and orderStatus are plain int codes. This class neither limits nor names their
     * values, and both read as 0 if never set.
     */
    private int dealType;
    private long expectEndTime;
    private String id;
    private String orderName;
    private int orderStatus;
    /**
     * parentId is a String like id, so it can be matched directly against another order's id.
     */
    private String parentId;

    public int getDealType() {
        return dealType;
    }

    public long getExpectEndTime() {
        return expectEndTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getParentId() {
        return parentId;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public void setExpectEndTime(long expectEndTime) {
        this.expectEndTime = expectEndTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
