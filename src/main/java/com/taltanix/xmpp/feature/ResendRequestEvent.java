/*
 * Empty marker event that asks ChatMessageSender to re-announce unsent messages.
 */
package com.taltanix.xmpp.feature;

public class ResendRequestEvent { }
