/*
 * Stores the carbon copies (XEP-0280) of this user's chats on other devices: a message the user
 * sent elsewhere becomes an outgoing item, one received by another device an incoming item.
 */
package com.taltanix.xmpp.feature.chat;

import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.xmpp.feature.service.MessageCenterService;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.carbons.CarbonCopyReceivedListener;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;

public class CarbonCopyReceiver extends StanzaReceiver implements CarbonCopyReceivedListener {

    public CarbonCopyReceiver(MessageCenterService service) {
        super(service);
    }

    @Override
    public void onCarbonCopyReceived(CarbonExtension.Direction direction, Message carbonCopy, Message wrappingMessage) {
        if (carbonCopy.getType() != Message.Type.chat) {
            return;
        }
        try {
            XChatItemInfo info = toChatItem(carbonCopy, direction == CarbonExtension.Direction.sent);
            if (info != null) {
                deliverMessage(info);
            }
        } catch (Exception e) {
            logger.error("store carbon copy error, the exception = ", e);
        }
    }

    /**
     * Carbon copies only arrive through onCarbonCopyReceived.
     */
    @Override
    protected void handleSpecialStanza(Stanza stanza) {
    }
}
