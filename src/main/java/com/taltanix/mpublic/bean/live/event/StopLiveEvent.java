/*
 * Posted by the live module when stopping a live channel's stream finished, with whether it
 * succeeded.
 */
package com.taltanix.mpublic.bean.live.event;

public class StopLiveEvent {
    private final boolean success;

    public StopLiveEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
