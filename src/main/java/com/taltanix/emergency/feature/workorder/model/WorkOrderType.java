/*
 * Serializable description of one work order type: id, name, detail text and a count, each stored
 * and returned unchanged by its accessors.
 */
package com.taltanix.emergency.feature.workorder.model;

import java.io.Serializable;

public class WorkOrderType implements Serializable {
    /**
     * count is a primitive int, so it reads as 0 rather than null when never set.
     */
    private int count;
    private String id;
    private String orderTypeDetail;
    private String orderTypeName;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getOrderTypeDetail() {
        return orderTypeDetail;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderTypeDetail(String orderTypeDetail) {
        this.orderTypeDetail = orderTypeDetail;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }
}
