/*
 * Holds navigation-bar settings: a title plus two boolean flags whose defaults come from their
 * field initializers.
 */
package com.evridex.jsbridgesdk.bean;

public class NavigationBean {
    private String title;
    /**
     * Defaults to true unless set otherwise, while iconIndex below defaults to false.
     */
    private boolean showLeftIcon = true;
    private boolean iconIndex = false;

    public NavigationBean() {
    }

    public String getTitle() {
        return title;
    }

    public boolean isIconIndex() {
        return iconIndex;
    }

    public boolean isShowLeftIcon() {
        return showLeftIcon;
    }

    public void setIconIndex(boolean iconIndex) {
        this.iconIndex = iconIndex;
    }

    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
