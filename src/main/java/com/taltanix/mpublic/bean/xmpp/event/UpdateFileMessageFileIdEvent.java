/*
 * EventBus event: the file of chat message messageId was uploaded; fileId is its address on the
 * server.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UpdateFileMessageFileIdEvent {
    private final String messageId;
    private final String fileId;

    public UpdateFileMessageFileIdEvent(String messageId, String fileId) {
        this.messageId = messageId;
        this.fileId = fileId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getFileId() {
        return fileId;
    }
}
