/*
 * List entry of an announcement: id, type, title, author, publish time, cover picture and whether
 * the user has read it.
 */
package com.taltanix.mpublic.bean.announcement;

import java.io.Serializable;

public class AnnouncementSimple implements Serializable {
    private long id;
    private int type;
    private String title;
    private String authorName;
    private long publishTime;
    private String coverPic;
    private boolean read;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
