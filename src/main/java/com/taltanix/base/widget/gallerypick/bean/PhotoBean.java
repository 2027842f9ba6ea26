/*
 * A picture found on the device: its file path, name and when it was taken.
 */
package com.taltanix.base.widget.gallerypick.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {
    public String path;
    public String name;
    public long time;

    public PhotoBean(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
