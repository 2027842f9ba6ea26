/*
 * EventBus event: a chat message or pushed notice arrived and was stored; open screens show it.
 */
package com.taltanix.mpublic.bean.xmpp.event;

import com.taltanix.mpublic.bean.XChatItemInfo;

public class ReceiverMessageEvent {
    public final XChatItemInfo chatItemInfo;

    public ReceiverMessageEvent(XChatItemInfo chatItemInfo) {
        this.chatItemInfo = chatItemInfo;
    }

    public XChatItemInfo getChatItemInfo() {
        return chatItemInfo;
    }
}
