/*
 * Holds a text string and a flag for showing an icon, each read and written through plain getters
 * and setters.
 */
package com.evridex.jsbridgesdk.bean;

public class CustomBean {

    private String text;
    private boolean showIcon;


    public String getText() {
        return text;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setText(String text) {
        this.text = text;
    }


}
