/*
 * Tracks whether the signed-in user is also online on the gdesk platform by watching presence
 * stanzas from the user's own account. processStanza drops every presence that is neither
 * available nor unavailable, and passes the rest through runOnService to handlePresence.
 * handlePresence reads the sender's resource and, for a gdesk resource, first stores the online
 * flag through the conversation API and then posts a GDeskPlatformOnlineStatusEvent on the default
 * EventBus.
 */
package com.taltanix.xmpp.feature.chat;

import android.util.Log;

import com.taltanix.mpublic.bean.xmpp.event.GDeskPlatformOnlineStatusEvent;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.service.MessageCenterService;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

public class PresenceHandler extends BaseStanzaReceiver {
    public PresenceHandler(MessageCenterService messageCenterService) {
        super(messageCenterService);
    }

    private void dispatchPresence(final Presence presence) {
        runOnService(() -> handlePresence(presence));
    }

    private static void handlePresence(Presence presence) {
        if (presence.getFrom().asBareJid().getLocalpartOrNull() == null) {
            return;
        }
        String jidLocalpart = presence.getFrom().asBareJid().getLocalpartOrNull().toString();
        Log.d(TAG, "handlePresence: jidLocalPart = " + jidLocalpart);
        // Only presences whose localpart equals the user's own contact name go further; presences
        // from other contacts change nothing.
        if (jidLocalpart.equals(Api.getApiAuth().getMyContactInfo().getName())) {
            String fromResourcePart = presence.getFrom().getResourceOrEmpty().toString();
            Log.d(TAG, "handlePresence: fromResourcePart = " + fromResourcePart);
            // A resource such as gdesk_a_b splits into three parts and passes the check, while
            // gdesk_a gives two parts and reaches the else branch, as does any resource with more
            // underscores.
            String[] fromResourcePartArr = fromResourcePart.split("_");
            if (fromResourcePartArr.length == 3) {
                if (fromResourcePartArr[0].equals("gdesk")
                        && presence.getType() == Presence.Type.available) {
                    logger.debug("user {} login to the gdesk platform", jidLocalpart);
                    Api.getApiConversation().setGDeskOnline(true);
                    EventBus.getDefault().post(new GDeskPlatformOnlineStatusEvent(true));
                } else if (fromResourcePartArr[0].equals("gdesk")
                        && presence.getType() == Presence.Type.unavailable) {
                    logger.debug("user {} logout the gdesk platform", jidLocalpart);
                    Api.getApiConversation().setGDeskOnline(false);
                    EventBus.getDefault().post(new GDeskPlatformOnlineStatusEvent(false));
                }
            } else {
                logger.error("from resource part length less than 3, the from resource part = " + fromResourcePart);
                Log.d(TAG, "handlePresence: from resource part length less than 3, the form resource part = " + fromResourcePart);
            }
        }
    }

    @Override
    public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException, SmackException.NotLoggedInException {
        try {
            // A stanza that is not a Presence throws ClassCastException here, and the catch below
            // only logs it.
            Presence presence = (Presence) packet;
            if (presence.getType() != Presence.Type.available && presence.getType() != Presence.Type.unavailable) {
                return;
            }
            dispatchPresence(presence);
        } catch (Exception e) {
            Log.e(TAG, "error parsing presence", e);
            logger.error("error parsing presence, the exception = " + e);
        }
    }

}
