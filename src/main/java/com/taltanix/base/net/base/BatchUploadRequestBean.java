/*
 * Describes an upload of several files in one request, with an inherited callback and one shared
 * string parameter map.
 */
package com.taltanix.base.net.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchUploadRequestBean extends CallbackRequestBean {

    private List<UploadFileInfo> uploadFiles;
    /**
     * Starts as an empty map, so getParams returns null only after setParams is given null.
     */
    private Map<String, String> params = new HashMap<>();

    public void setUploadFiles(List<UploadFileInfo> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }
    public List<UploadFileInfo> getUploadFiles() {
        return uploadFiles;
    }
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
