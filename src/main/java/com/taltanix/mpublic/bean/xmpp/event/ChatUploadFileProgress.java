/*
 * EventBus event: upload progress (percent, 0-100) of the file of the chat message with the given
 * serial.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class ChatUploadFileProgress {
    private final String serial;
    private final int progress;

    public ChatUploadFileProgress(String serial, int progress) {
        this.serial = serial;
        this.progress = progress;
    }

    public String getSerial() {
        return serial;
    }

    public int getProgress() {
        return progress;
    }
}
