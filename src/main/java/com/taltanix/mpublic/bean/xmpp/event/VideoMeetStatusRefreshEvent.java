/*
 * EventBus event: the state of video meetings changed; their lists reload.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class VideoMeetStatusRefreshEvent {
}
