/*
 * EventBus event: a text message sent during a live stream arrived.
 */
package com.taltanix.mpublic.bean.xmpp.event;

import com.taltanix.mpublic.bean.LiveMsgInfo;

public class LiveMsgInfoEvent {
    private final LiveMsgInfo liveMsgInfo;

    public LiveMsgInfoEvent(LiveMsgInfo liveMsgInfo) {
        this.liveMsgInfo = liveMsgInfo;
    }

    public LiveMsgInfo getLiveMsgInfo() {
        return liveMsgInfo;
    }
}
