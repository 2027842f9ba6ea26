/*
 * Options of a multi-picture upload: the upload address and how many pictures may be picked.
 */
package com.evridex.jsbridgesdk.bean;

public class UpdateFileBean {
    private String updateUrl;
    private Integer maxSelectable;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public Integer getMaxSelectable() {
        return maxSelectable;
    }

    public void setMaxSelectable(Integer maxSelectable) {
        this.maxSelectable = maxSelectable;
    }
}
