/*
 * File a page asks to download, by URL.
 */
package com.evridex.jsbridgesdk.bean;

public class DownloadFileBean {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
