/*
 * EventBus event: a meeting invitation message was created and queued for sending.
 */
package com.taltanix.mpublic.bean.xmpp.event;

import com.taltanix.mpublic.bean.XChatItemInfo;

public class AddGMeetInviteMsgEvent {
    private final XChatItemInfo chatItemInfo;

    public AddGMeetInviteMsgEvent(XChatItemInfo chatItemInfo) {
        this.chatItemInfo = chatItemInfo;
    }

    public XChatItemInfo getChatItemInfo() {
        return chatItemInfo;
    }
}
