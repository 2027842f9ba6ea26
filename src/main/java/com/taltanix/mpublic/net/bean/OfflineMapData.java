/*
 * One file of an offline map package: its file name, its path on the server and its size in
 * bytes.
 */
package com.taltanix.mpublic.net.bean;

import java.io.Serializable;

public class OfflineMapData implements Serializable {
    private String name;
    private String path;
    private long size;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
