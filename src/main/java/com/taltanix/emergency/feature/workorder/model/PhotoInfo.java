/*
 * Serializable holder for one photo or attachment entry: a path, a file name, a uuid, a
 * drawableIndex and a PhotoType. Every field goes through plain accessors with no checks, so any
 * combination of values can be stored.
 */
package com.taltanix.emergency.feature.workorder.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String path;
    private String fileName;
    private PhotoType type;
    private int drawableIndex;
    private String uuid;

    public int getDrawableIndex() {
        return drawableIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public PhotoType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDrawableIndex(int drawableIndex) {
        this.drawableIndex = drawableIndex;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(PhotoType type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The kinds of entry. Besides the media kinds it includes PLACE_HOLDER and NO_DATA, and
     * nothing here ties a kind to which of the other fields are filled.
     */
    public enum PhotoType{
        PLACE_HOLDER,
        PIC,
        VIDEO,
        AUDIO,
        TEXT,
        PROJECT_FILE,
        NO_DATA
    }
}
