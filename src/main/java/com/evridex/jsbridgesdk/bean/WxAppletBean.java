/*
 * WeChat mini program a page asks to open: its id and the page path inside it.
 */
package com.evridex.jsbridgesdk.bean;

public class WxAppletBean {
    private String wxMiniId;
    private String path;

    public String getWxMiniId() {
        return wxMiniId;
    }

    public void setWxMiniId(String wxMiniId) {
        this.wxMiniId = wxMiniId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
