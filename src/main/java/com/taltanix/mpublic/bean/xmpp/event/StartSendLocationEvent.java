/*
 * EventBus event: the server asked for location reports; the location reporting starts.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class StartSendLocationEvent {
}
