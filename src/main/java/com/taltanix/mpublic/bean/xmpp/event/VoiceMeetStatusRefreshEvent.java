/*
 * EventBus event: the state of voice meetings changed; their lists reload.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class VoiceMeetStatusRefreshEvent {
}
