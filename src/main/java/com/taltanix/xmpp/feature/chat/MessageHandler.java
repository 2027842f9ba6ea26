/*
 * The message listener of the message center: an error reply marks the sent message as failed and
 * a bare delivery receipt is dropped; everything else goes through ChatMessageReceiver (chat
 * messages are stored, pushed notices dispatched).
 */
package com.taltanix.xmpp.feature.chat;

import android.text.TextUtils;

import com.taltanix.mpublic.bean.xmpp.event.SendMessageCallback;
import com.taltanix.xmpp.feature.manager.ChatMessageDao;
import com.taltanix.xmpp.feature.service.MessageCenterService;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageHandler extends ChatMessageReceiver {
    private static final Logger logger = LoggerFactory.getLogger(MessageHandler.class.getName());

    public MessageHandler(MessageCenterService service) {
        super(service);
    }

    @Override
    public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException,
            SmackException.NotLoggedInException {
        if (!(packet instanceof Message)) {
            return;
        }
        Message message = (Message) packet;
        if (message.getType() == Message.Type.error) {
            logger.warn("message {} was refused: {}", message.getStanzaId(), message.getError());
            if (!TextUtils.isEmpty(message.getStanzaId())) {
                ChatMessageDao.getInstance().updateState(message.getStanzaId(), -1);
                EventBus.getDefault().post(new SendMessageCallback(-1, message.getStanzaId()));
            }
            return;
        }
        if (TextUtils.isEmpty(message.getBody()) && DeliveryReceipt.from(message) != null) {
            return;
        }
        super.processStanza(packet);
    }
}
