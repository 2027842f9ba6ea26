/*
 * Serializable holder pairing a bit rate and a resolution, both kept as strings, with plain
 * accessors.
 */
package com.taltanix.base.setting;

import java.io.Serializable;

public class VideoReviewBean implements Serializable {

    private String bitRate;
    private String resolution;

    public String getBitRate() {
        return bitRate;
    }

    public String getResolution() {
        return resolution;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

}
