/*
 * EventBus event: the chat room (MUC) of the group groupId is to be left and its conversation
 * dropped.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class QuitChatRoomEvent {
    private final String groupId;

    public QuitChatRoomEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
