/*
 * Keeps one process-wide IXmppMessageReceiverListener in a lazily created instance; setListener
 * replaces any earlier listener, and getListener returns null until one is set.
 */
package com.taltanix.xmpp.feature.manager;

import com.taltanix.mpublic.net.listener.IXmppMessageReceiverListener;

public class MessageReceiverHolder {
    IXmppMessageReceiverListener listener;
    private static MessageReceiverHolder instance;
    public static MessageReceiverHolder getInstance() {
        if (instance == null) {
            instance = new MessageReceiverHolder();
        }
        return instance;
    }


    public IXmppMessageReceiverListener getListener() {
        return listener;
    }

    public void setListener(IXmppMessageReceiverListener listener) {
        this.listener = listener;
    }
}
