/*
 * EventBus event: the system configuration changed on the server and is to be loaded again.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UpdateAppConfigurationEvent {
}
