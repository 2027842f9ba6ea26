/*
 * EventBus event: the groups were loaded again from the server; success tells whether that worked.
 */
package com.taltanix.mpublic.bean.contact.event;

public class RefreshGroupsEvent {
    private final boolean success;

    public RefreshGroupsEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
