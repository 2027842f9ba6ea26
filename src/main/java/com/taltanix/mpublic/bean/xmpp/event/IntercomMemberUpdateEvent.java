/*
 * EventBus event: the members of intercom groups changed on the server; intercom screens reload
 * them.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class IntercomMemberUpdateEvent {
}
