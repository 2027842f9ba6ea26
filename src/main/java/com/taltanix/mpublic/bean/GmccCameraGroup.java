/*
 * A group of cameras in the camera tree: id, name and parent group id.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class GmccCameraGroup implements Serializable {
    private String id;
    private String name;
    private String parentId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }
}
