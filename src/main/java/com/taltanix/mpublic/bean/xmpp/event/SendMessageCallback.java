/*
 * EventBus event: result of sending the chat message mId; state 1 = sent, -1 = failed.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class SendMessageCallback {
    private final int state;
    private final String mId;

    public SendMessageCallback(int state, String mId) {
        this.state = state;
        this.mId = mId;
    }

    public int getState() {
        return state;
    }

    public String getMId() {
        return mId;
    }
}
