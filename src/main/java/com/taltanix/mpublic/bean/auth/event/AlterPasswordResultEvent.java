/*
 * EventBus event with the outcome of a password change: the server's status code, or -1 when the
 * request failed.
 */
package com.taltanix.mpublic.bean.auth.event;

public class AlterPasswordResultEvent {
    private final int resultCode;

    public AlterPasswordResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
