/*
 * Vibration a page asks for, in milliseconds.
 */
package com.evridex.jsbridgesdk.bean;

public class VibratorBean {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
