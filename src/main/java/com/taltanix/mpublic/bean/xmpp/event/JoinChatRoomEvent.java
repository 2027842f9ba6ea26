/*
 * EventBus event: the chat room (MUC) of the group groupId is to be joined.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class JoinChatRoomEvent {
    private final String groupId;

    public JoinChatRoomEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
