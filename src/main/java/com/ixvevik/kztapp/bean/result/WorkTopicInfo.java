/*
 * One row of the work topic list: a topic (with an icon name) or a department title (no icon).
 */
package com.ixvevik.kztapp.bean.result;

public class WorkTopicInfo {

    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
