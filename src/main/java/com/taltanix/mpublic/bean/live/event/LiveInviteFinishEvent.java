/*
 * EventBus event: the live-stream invitation dialog was answered or closed; the next waiting
 * invitation may be shown.
 */
package com.taltanix.mpublic.bean.live.event;

public class LiveInviteFinishEvent {
}
