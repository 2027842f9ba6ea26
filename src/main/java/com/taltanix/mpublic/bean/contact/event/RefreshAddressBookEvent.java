/*
 * EventBus event: the address book (contacts, groups and organizations) was loaded again from the server; success tells whether that worked.
 */
package com.taltanix.mpublic.bean.contact.event;

public class RefreshAddressBookEvent {
    private final boolean success;

    public RefreshAddressBookEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
