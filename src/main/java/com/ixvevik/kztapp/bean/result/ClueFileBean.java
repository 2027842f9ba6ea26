/*
 * Holds one attached media file: its size, its picture, capture, crop and video paths, a flag
 * marking it as video, and the video's Uri and thumbnail Bitmap.
 */
package com.ixvevik.kztapp.bean.result;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class ClueFileBean implements Serializable {
    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * A boxed Long, so it is null until setFileSize is called.
     */
    private Long fileSize;
    private String videoPath;
    private String picPath;
    private String capturePath;
    private String cropPath;
    /**
     * isVideo is set only by setVideo; nothing here ties it to which of the path fields is filled.
     */
    private boolean isVideo;
    private transient Uri videoUri;
    /**
     * videoThumb holds the thumbnail as a Bitmap and is kept separate from videoUri and videoPath.
     */
    private transient Bitmap videoThumb;
    /**
     * The address of the file's attachment (the annex record's path), which goes when the tile is removed.
     */
    private String annexPath;

    public String getAnnexPath() {
        return annexPath;
    }

    public void setAnnexPath(String annexPath) {
        this.annexPath = annexPath;
    }

    public String getCapturePath() {
        return capturePath;
    }

    public String getCropPath() {
        return cropPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Bitmap getVideoThumb() {
        return videoThumb;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setCapturePath(String capturePath) {
        this.capturePath = capturePath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * The boolean accessors follow the isVideo/setVideo naming, so there is no getIsVideo.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoThumb(Bitmap videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }
}
