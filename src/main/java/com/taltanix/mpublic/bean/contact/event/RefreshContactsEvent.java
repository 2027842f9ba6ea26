/*
 * EventBus event: the contacts were loaded again from the server; success tells whether that worked.
 */
package com.taltanix.mpublic.bean.contact.event;

public class RefreshContactsEvent {
    private final boolean success;

    public RefreshContactsEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
