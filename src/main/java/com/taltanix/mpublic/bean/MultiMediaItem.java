/*
 * A media file queued for upload or download: local path, file name, server file id, type, state
 * (0 waiting, 1 done, 2 running) and progress.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class MultiMediaItem implements Serializable {
    private String fileId;
    private String name;
    private String fileName;
    private String path;
    private String desc;
    private int type;
    private int state;
    private int progress;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
