/*
 * Mutable bean with status, name and url. The url can be set but has no getter here, so only
 * status and name can be read back.
 */
package com.taltanix.xmpp.ui;

public class ShareTarget {
    private int status;
    private String name;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
