/*
 * A local media file (video or audio) as read from the media store, with the pick mark of the
 * list (selectedIndex 1 = picked).
 */
package com.taltanix.base.widget.gallerypick.bean;

import java.io.Serializable;

public class FileBean implements Serializable {
    private int id;
    private String title;
    private String path;
    private long size;
    private String mimeType;
    private int mediaMimeType;
    private long duration;
    private int albumId;
    private int width;
    private int height;
    private long dateTaken;
    private long dateAdded;
    private long dateModified;
    private int selectedIndex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaMimeType(int mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
