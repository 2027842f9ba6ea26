/*
 * Carries a stored message's row id from ChatMessageSender to EventBus subscribers.
 */
package com.taltanix.xmpp.feature;

public class MessageIdEvent {
  public final long messageId;

  public MessageIdEvent(long id) {
    this.messageId = id;
  }
}
