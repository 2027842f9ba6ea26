/*
 * Result carrying a media id, a duration and a result string, each set and read independently.
 */
package com.evridex.jsbridgesdk.bean.result;

public class UpdateMediaRes {
    /**
     * Boxed Long, so an unset duration reads as null, not zero.
     */
    private Long duration;
    private String mediaId;
    private String result;

    public Long getDuration() {
        return duration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getResult() {
        return result;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setResult(String result){
        this.result = result;
    }
}
