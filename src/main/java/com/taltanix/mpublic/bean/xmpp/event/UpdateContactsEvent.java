/*
 * EventBus event: the address book changed on the server at time (as sent by the server).
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UpdateContactsEvent {
    private final String time;

    public UpdateContactsEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
