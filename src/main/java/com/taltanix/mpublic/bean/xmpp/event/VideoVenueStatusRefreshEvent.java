/*
 * EventBus event: the state of video venues changed; their lists reload.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class VideoVenueStatusRefreshEvent {
}
