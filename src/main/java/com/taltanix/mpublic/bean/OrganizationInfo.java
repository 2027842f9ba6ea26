/*
 * An organization (department) of the contact directory: id, number, name, parent and sort order.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class OrganizationInfo implements Serializable {
    public String id;
    public String number;
    public String name;
    public String parentId;
    public int sort;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }
}
