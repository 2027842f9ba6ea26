/*
 * Holds one file to upload: a local path, an identifier string and a map of extra string
 * parameters, all null until set and stored as given.
 */
package com.taltanix.base.net.base;

import java.io.Serializable;
import java.util.Map;

public class UploadFileInfo implements Serializable {

    private Map<String,String> param;
    private String path;
    private String uuid;
    public Map<String,String> getParam() {
        return param;
    }
    public String getPath() {
        return path;
    }
    public String getUuid() {
        return uuid;
    }
    public void setParam(Map<String,String> param) {
        this.param = param;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
