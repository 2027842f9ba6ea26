/*
 * EventBus event: the total of unread chat messages is now count.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UnreadMessageCountUpdateEvent {
    private final int count;

    public UnreadMessageCountUpdateEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
