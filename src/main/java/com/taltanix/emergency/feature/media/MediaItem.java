/*
 * Plain in-memory form of one media table row: name, fileId, state, type and progress, plus an
 * SsFileInfo.
 */
package com.taltanix.emergency.feature.media;

import com.taltanix.mpublic.bean.SsFileInfo;

public class MediaItem {
    private String fileId;
    private String name;
    private int state;
    private int type;
    private int progress;
    /**
     * saveItem never writes this field and the queries never fill it, so it exists only while the
     * object is in memory.
     */
    private SsFileInfo ssFileInfo;

    public SsFileInfo getSsFileInfo() {
        return ssFileInfo;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public String getFileId() {
        return fileId;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setSsFileInfo(SsFileInfo ssFileInfo) {
        this.ssFileInfo = ssFileInfo;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }



}
