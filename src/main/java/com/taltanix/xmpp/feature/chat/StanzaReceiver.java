/*
 * Turns chat messages (type chat or groupchat) into stored chat items: text, files (out-of-band
 * data), locations, meeting invitations, group headlines and shares. The conversation of a
 * one-to-one message is the sender's contact, of a group message the group the room is named
 * after; a room's echo of this client's own message is dropped. Every other message goes to
 * handleSpecialStanza. deliverMessage stores an item, counts it as unread unless its conversation
 * is open, notifies and posts a ReceiverMessageEvent.
 */
package com.taltanix.xmpp.feature.chat;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.Constans;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.xmpp.event.ReceiverMessageEvent;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.extension.GMeetInvite;
import com.taltanix.xmpp.feature.extension.GroupHeadline;
import com.taltanix.xmpp.feature.extension.GroupShare;
import com.taltanix.xmpp.feature.extension.OutOfBandData;
import com.taltanix.xmpp.feature.manager.ChatMessageDao;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.taltanix.xmpp.feature.unread.UnreadKeys;
import com.taltanix.xmpp.feature.utils.NotificationHelper;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jivesoftware.smackx.geoloc.packet.GeoLocation;
import org.jxmpp.jid.Jid;

public abstract class StanzaReceiver extends BaseStanzaReceiver {

    protected StanzaReceiver(MessageCenterService service) {
        super(service);
    }

    /**
     * Handles a message that is no chat message (pushed notices, keep-alives).
     */
    protected abstract void handleSpecialStanza(Stanza stanza) throws SmackException.NotConnectedException,
            InterruptedException, SmackException.NotLoggedInException;

    @Override
    public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException,
            SmackException.NotLoggedInException {
        if (!(packet instanceof Message)) {
            return;
        }
        Message message = (Message) packet;
        if (message.getType() != Message.Type.chat && message.getType() != Message.Type.groupchat) {
            handleSpecialStanza(packet);
            return;
        }
        if (message.getType() == Message.Type.groupchat && isOwnEcho(message)) {
            return;
        }
        XChatItemInfo info;
        try {
            info = toChatItem(message, false);
        } catch (Exception e) {
            logger.error("parse chat message error, the exception = ", e);
            return;
        }
        if (info != null) {
            deliverMessage(info);
        }
    }

    private static boolean isOwnEcho(Message message) {
        Jid from = message.getFrom();
        return from != null && XmppFeatureApplication.getInstance().getConnectionName()
                .equals(from.getResourceOrEmpty().toString());
    }

    /**
     * Builds the chat item of a chat message, or null when it carries nothing to show. outgoing
     * marks a copy of a message this user sent from another device.
     */
    protected XChatItemInfo toChatItem(Message message, boolean outgoing) {
        OutOfBandData oob = message.getExtension(OutOfBandData.ELEMENT_NAME, OutOfBandData.NAMESPACE);
        GeoLocation geoLocation = message.getExtension(GeoLocation.ELEMENT, GeoLocation.NAMESPACE);
        GMeetInvite invite = message.getExtension(GMeetInvite.ELEMENT_NAME, GMeetInvite.NAMESPACE);
        GroupHeadline headline = message.getExtension(GroupHeadline.ELEMENT_NAME, GroupHeadline.NAMESPACE);
        GroupShare share = message.getExtension(GroupShare.ELEMENT_NAME, GroupShare.NAMESPACE);
        String body = message.getBody();
        if (oob == null && geoLocation == null && invite == null && headline == null && share == null
                && TextUtils.isEmpty(body)) {
            return null;
        }
        XChatItemInfo info = new XChatItemInfo();
        info.mId = message.getStanzaId() == null ? String.valueOf(System.currentTimeMillis()) : message.getStanzaId();
        info.serial = info.mId;
        DelayInformation delay = message.getExtension(DelayInformation.ELEMENT, DelayInformation.NAMESPACE);
        info.time = String.valueOf(delay != null ? delay.getStamp().getTime() : System.currentTimeMillis());
        ContactInfo me = Api.getApiAuth().getMyContactInfo();
        if (message.getType() == Message.Type.groupchat) {
            info.cType = 2;
            info.cId = message.getFrom().getLocalpartOrNull().toString();
            GroupInfoIfShow group = Api.getApiContacts().getGroup(info.cId);
            info.cName = group != null ? group.name : info.cId;
            ContactInfo sender = contactOfNick(message.getFrom().getResourceOrEmpty().toString());
            info.sId = sender != null ? sender.getId() : message.getFrom().getResourceOrEmpty().toString();
            info.sName = sender != null ? sender.getDisplayName() : info.sId;
            outgoing = outgoing || (sender != null && me != null && sender.getId().equals(me.getId()));
        } else {
            Jid peer = outgoing ? message.getTo() : message.getFrom();
            String peerName = peer.getLocalpartOrNull() == null ? peer.toString() : peer.getLocalpartOrNull().toString();
            ContactInfo contact = Api.getApiContacts().getContactInfoByName(peerName);
            info.cType = 1;
            info.cId = contact != null ? contact.getId() : peerName;
            info.cName = contact != null ? contact.getDisplayName() : peerName;
            info.rName = peerName;
            if (outgoing) {
                info.sId = me.getId();
                info.sName = me.getDisplayName();
            } else {
                info.sId = info.cId;
                info.sName = info.cName;
            }
        }
        info.mStyle = outgoing ? 1 : 0;
        info.state = 1;
        if (invite != null) {
            info.content = body;
            fillGMeetInfo(invite, info);
        } else if (headline != null) {
            // shown as the text after the tip, with confirm/deleted flags the screens update
            info.mType = 18;
            info.content = getContext().getString(R.string.xmpp_group_headline_tip) + headline.getHeadlineTitle();
            JsonObject ext = new JsonObject();
            ext.addProperty("id", Long.parseLong(headline.getmHeadlineId()));
            ext.addProperty("confirm", false);
            ext.addProperty("deleted", false);
            ext.addProperty("headlineCoverPic", headline.getHeadlineCoverPic() == null ? "" : headline.getHeadlineCoverPic());
            info.extContent = ext.toString();
        } else if (share != null) {
            info.mType = 19;
            info.content = TextUtils.isEmpty(body) ? share.getGroupShareTitle() : body;
            JsonObject ext = new JsonObject();
            ext.addProperty("groupShareId", share.getGroupShareId());
            ext.addProperty("groupShareTitle", share.getGroupShareTitle());
            ext.addProperty("groupShareDescription", share.getGroupShareDescription());
            ext.addProperty("groupShareCoverPic", share.getGroupShareCoverPic() == null ? "" : share.getGroupShareCoverPic());
            ext.addProperty("groupShareType", share.getGroupShareType());
            info.extContent = ext.toString();
        } else if (oob != null) {
            fillFileInfo(oob, info, outgoing);
        } else if (geoLocation != null) {
            info.mType = 6;
            info.content = getContext().getString(R.string.xmpp_location_send_content);
            info.latitude = String.valueOf(geoLocation.getLat());
            info.longitude = String.valueOf(geoLocation.getLon());
            info.address = geoLocation.getText();
            info.formattedAddress = geoLocation.getDescription();
        } else {
            info.mType = 2;
            info.content = body;
        }
        return info;
    }

    /**
     * A room nick is the sender's connection name, visitor_user[_device]; the user is found by
     * name in the contacts.
     */
    private static ContactInfo contactOfNick(String nick) {
        String prefix = HttpManager.getInstance().getVisitor().valueOf() + "_";
        String rest = nick.startsWith(prefix) ? nick.substring(prefix.length()) : nick;
        ContactInfo contact = Api.getApiContacts().getContactInfoByName(rest);
        if (contact == null && rest.lastIndexOf('_') > 0) {
            contact = Api.getApiContacts().getContactInfoByName(rest.substring(0, rest.lastIndexOf('_')));
        }
        return contact;
    }

    /**
     * A received file is fetched on demand: state 2 until it is downloaded to path.
     */
    private void fillFileInfo(OutOfBandData oob, XChatItemInfo info, boolean outgoing) {
        String url = oob.getUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        String mime = oob.getMime() == null ? "" : oob.getMime();
        String dir;
        if (mime.startsWith("image/")) {
            info.mType = 1;
            info.content = getContext().getString(R.string.xmpp_img_send_content);
            dir = Constans.imagePath;
        } else if (mime.startsWith("audio/")) {
            info.mType = 3;
            info.content = getContext().getString(R.string.xmpp_audio_send_content);
            dir = Constans.audioPath;
        } else if (mime.startsWith("video/")) {
            info.mType = 5;
            info.content = getContext().getString(R.string.xmpp_video_send_content);
            dir = Constans.videoPath;
        } else {
            info.mType = 4;
            info.content = getContext().getString(R.string.xmpp_file_send_content) + name;
            dir = Constans.filePath;
        }
        info.fileId = url;
        info.path = dir + "/" + name;
        info.duration = String.valueOf(Math.max(oob.getDuration(), 0));
        if (oob.getLength() >= 0) {
            JsonObject ext = new JsonObject();
            ext.addProperty("fileSize", oob.getLength());
            info.extContent = ext.toString();
        }
        info.state = outgoing ? 1 : 2;
    }

    /**
     * Keeps a meeting invitation as item type 20 with the invitation as JSON in extContent.
     */
    protected void fillGMeetInfo(GMeetInvite invite, XChatItemInfo info) {
        info.mType = 20;
        info.extContent = invite.toJsonObject().toString();
    }

    /**
     * Stores the item and tells the app about it: unread count and notification (unless its
     * conversation is open) and a ReceiverMessageEvent.
     */
    protected void deliverMessage(XChatItemInfo info) {
        info.id = ChatMessageDao.getInstance().insertMessage(info);
        ContactInfo me = Api.getApiAuth().getMyContactInfo();
        boolean open = info.cId != null && info.cId.equals(XmppFeatureApplication.getUserKey());
        if (me != null && info.mStyle == 0 && !open) {
            String unreadKey = UnreadKeys.buildUnreadKey(me.getId(), info.cType, info.cId);
            android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            prefs.edit().putInt(unreadKey, prefs.getInt(unreadKey, 0) + 1).commit();
            NotificationHelper.showMessageNotification(getContext(), info.cType, info.cId,
                    TextUtils.isEmpty(info.cName) ? info.cId : info.cName, info.content);
        }
        EventBus.getDefault().post(new ReceiverMessageEvent(info));
    }
}
