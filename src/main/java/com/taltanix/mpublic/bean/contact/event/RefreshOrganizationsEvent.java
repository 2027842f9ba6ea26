/*
 * EventBus event: the organizations were loaded again from the server; success tells whether that worked.
 */
package com.taltanix.mpublic.bean.contact.event;

public class RefreshOrganizationsEvent {
    private final boolean success;

    public RefreshOrganizationsEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
