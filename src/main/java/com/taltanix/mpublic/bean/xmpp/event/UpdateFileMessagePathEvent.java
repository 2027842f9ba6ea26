/*
 * EventBus event: the file of chat message messageId is now stored locally at path.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UpdateFileMessagePathEvent {
    private final String messageId;
    private final String path;

    public UpdateFileMessagePathEvent(String messageId, String path) {
        this.messageId = messageId;
        this.path = path;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPath() {
        return path;
    }
}
