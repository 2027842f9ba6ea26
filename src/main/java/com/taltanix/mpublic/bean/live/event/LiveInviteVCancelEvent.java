/*
 * EventBus event: the live-stream invitation was withdrawn; an open invitation dialog closes.
 */
package com.taltanix.mpublic.bean.live.event;

public class LiveInviteVCancelEvent {
}
