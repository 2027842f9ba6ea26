/*
 * EventBus event: the download state of the file of chat message messageId changed (1 = downloaded).
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UpdateFileMessageDownloadStatusEvent {
    private final String messageId;
    private final int status;

    public UpdateFileMessageDownloadStatusEvent(String messageId, int status) {
        this.messageId = messageId;
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }
}
