/*
 * What the feedback file grid shows about an audio or video file: its path and its length in
 * milliseconds.
 */
package com.taltanix.emergency.ui.workorder.media;

public class MediaInfo {
    private final String path;
    private final int duration;

    public MediaInfo(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
