/*
 * Base of the stanza listeners the message center registers on its connection: keeps the service,
 * gives the listeners its context, and runs slow work on the service's background executor.
 */
package com.taltanix.xmpp.feature.chat;

import android.content.Context;

import com.taltanix.xmpp.feature.service.MessageCenterService;

import org.jivesoftware.smack.StanzaListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseStanzaReceiver implements StanzaListener {
    protected static final String TAG = BaseStanzaReceiver.class.getName();
    protected static final Logger logger = LoggerFactory.getLogger(BaseStanzaReceiver.class.getName());

    protected final MessageCenterService service;

    protected BaseStanzaReceiver(MessageCenterService service) {
        this.service = service;
    }

    protected Context getContext() {
        return service;
    }

    /**
     * Hands the work to the service's executor; it is dropped when the service has no connection.
     */
    protected void runOnService(Runnable runnable) {
        service.runInBackground(runnable);
    }
}
