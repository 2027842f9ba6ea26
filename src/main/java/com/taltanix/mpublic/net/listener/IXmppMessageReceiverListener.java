/*
 * Receiver of incoming chat messages that a host registers with the conversation module.
 */
package com.taltanix.mpublic.net.listener;

public interface IXmppMessageReceiverListener {
}
