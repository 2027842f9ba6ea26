/*
 * EventBus event: the signed-in user went online (true) or offline (false) on the gdesk platform.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class GDeskPlatformOnlineStatusEvent {
    private final boolean online;

    public GDeskPlatformOnlineStatusEvent(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }
}
