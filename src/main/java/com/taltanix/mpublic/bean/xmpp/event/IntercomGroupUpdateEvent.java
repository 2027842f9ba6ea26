/*
 * EventBus event: the intercom groups changed on the server; intercom screens reload them.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class IntercomGroupUpdateEvent {
}
