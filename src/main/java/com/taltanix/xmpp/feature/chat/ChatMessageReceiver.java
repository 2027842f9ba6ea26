/*
 * Turns pushed XMPP stanzas into chat list entries and app-wide events. handleSpecialStanza first
 * checks for a keep-alive headline, which only triggers a SIP re-register request and an intercom
 * heartbeat. Otherwise it reparses the stanza as a Message and seeds one XChatItemInfo attributed
 * to the admin contact. It then fills that item from a meeting-invite extension, or parses the
 * body as JSON and switches on its numeric "type" to a fill method that sets content, mType and
 * extContent and often posts an EventBus event. Pure refresh notices return early; every other
 * path ends in deliverMessage, and any parse failure is caught and logged, dropping the message.
 */
package com.taltanix.xmpp.feature.chat;

import android.util.Log;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.LiveChannelInfo;
import com.taltanix.mpublic.bean.LiveMsgInfo;
import com.taltanix.mpublic.bean.WorkTableFunctionBlock;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.event.MobilePlotUpdateEvent;
import com.taltanix.mpublic.bean.event.PlotUpdateEvent;
import com.taltanix.mpublic.bean.event.RefreshWorkOrderEvent;
import com.taltanix.mpublic.bean.event.RefreshWorkOrderFeedbackEvent;
import com.taltanix.mpublic.bean.event.RefreshWorkbenchEvent;
import com.taltanix.mpublic.bean.event.RoutePlanOperationEvent;
import com.taltanix.mpublic.bean.gmeet.event.GMeetRemindEvent;
import com.taltanix.mpublic.bean.gmeet.event.ReceiveGMeetInviteEvent;
import com.taltanix.mpublic.bean.live.event.ReceiveLiveInviteEvent;
import com.taltanix.mpublic.bean.map.LocationReportChangeEvent;
import com.taltanix.mpublic.bean.xmpp.event.IntercomGroupUpdateEvent;
import com.taltanix.mpublic.bean.xmpp.event.IntercomMemberUpdateEvent;
import com.taltanix.mpublic.bean.xmpp.event.LiveMsgInfoEvent;
import com.taltanix.mpublic.bean.xmpp.event.StartSendLocationEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateAppConfigurationEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateContactsEvent;
import com.taltanix.mpublic.bean.xmpp.event.VideoConferenceInfoChangeEvent;
import com.taltanix.mpublic.bean.xmpp.event.VideoMeetStatusRefreshEvent;
import com.taltanix.mpublic.bean.xmpp.event.VideoVenueStatusRefreshEvent;
import com.taltanix.mpublic.bean.xmpp.event.VoiceMeetStatusRefreshEvent;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.workbench.WorkTableFunctionCache;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.extension.AliveHeadline;
import com.taltanix.xmpp.feature.extension.GMeetInvite;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.ion.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//包含聊天消息、告警、工单、通知等
public class ChatMessageReceiver extends StanzaReceiver {
    /**
     * SLF4J logger used alongside android.util.Log, so most diagnostics are written to both sinks.
     */
    private static final Logger   logger = LoggerFactory.getLogger(ChatMessageReceiver.class);
    /**
     * Log tag is the fully qualified class name rather than a short literal.
     */
    private static final String TAG = ChatMessageReceiver.class.getName();

    /**
     * The service is only handed to the superclass; this class keeps no state of its own, so every
     * stanza is handled independently.
     */
    public ChatMessageReceiver(MessageCenterService service) {
        super(service);
    }

    /**
     * Callback passed by method reference to the logout call for type 9. Both parameters are
     * ignored, so the user is told they were kicked off and sent to the login screen whatever the
     * logout result was.
     */
    private static void onKickOff(Response<String> response, NiuxinResultInfo result) {
        ToastUtils.showLong(com.taltanix.sdk.R.string.xmpp_kick_off);
        Router.startLoginActivity();
    }

    /**
     * Handles type 16. Every key must be present: json.get returns null for a missing key, the
     * chained getAs call then throws, and the outer catch drops the whole message. Note that the
     * id is read from "ConferenceId" with a capital C, unlike the other keys.
     */
    private void fillVideoConferenceInfo(JsonObject json, XChatItemInfo info) {
        info.content = getContext().getString(R.string.xmpp_video_conference_invitation);
        // mType 7 marks a video conference invitation item for the chat list.
        info.mType = 7;
        info.conferenceName = json.get("conferenceName").getAsString();
        info.conferenceNumber = json.get("conferenceNumber").getAsString();
        info.groupId = json.get("groupId").getAsString();
        info.UCMIP = json.get("UCMIP").getAsString();
        info.UCMPort = json.get("UCMPort").getAsInt();
        info.conferenceId = json.get("ConferenceId").getAsString();
        // An empty conference name falls back to the contacts group name for groupId. For example,
        // conferenceName "" with groupId "g1" takes the name of group g1. A non-empty name, or an
        // unknown group, keeps the value from the message.
        if ("".equals(info.conferenceName) && Api.getApiContacts().getGroup(info.groupId) != null) {
            info.conferenceName = Api.getApiContacts().getGroup(info.groupId).getName();
        }
    }

    /**
     * Handles type 87. The "data" field is itself a JSON string, so it is parsed a second time to
     * reach announcementId and announcementType. The info argument is not touched here, so the
     * delivered item keeps only the defaults set in handleSpecialStanza.
     */
    private void updateAnnouncementUnread(JsonObject json, XChatItemInfo info) {
        String data = json.get("data").getAsString();
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(data).getAsJsonObject();
        long announcementId = object.get("announcementId").getAsLong();
        int announcementType = object.get("announcementType").getAsInt();
        Api.getApiAnnouncement().updateUnreadCount(announcementId,announcementType);
    }

    /**
     * Handles type 57. The numeric fields arrive as JSON strings and go through
     * Integer/Long.parseLong, so a non-numeric value throws NumberFormatException and the outer
     * catch drops the message.
     */
    private void fillLiveInviteInfo(JsonObject json, XChatItemInfo info) {
        LiveChannelInfo liveChannelInfo = new LiveChannelInfo();
        liveChannelInfo.setStream(json.get("stream").getAsString());
        liveChannelInfo.setTitle(json.get("title").getAsString());
        liveChannelInfo.setDesc(json.get("desc").getAsString());
        liveChannelInfo.setStatus(Integer.parseInt(json.get("status").getAsString()));
        liveChannelInfo.setCreateTime(Long.parseLong(json.get("createTime").getAsString()));
        liveChannelInfo.setDvrCount(Integer.parseInt(json.get("dvrCount").getAsString()));
        liveChannelInfo.setAppointment(Long.parseLong(json.get("appointment").getAsString()));
        liveChannelInfo.setPlayCount(Integer.parseInt(json.get("playCount").getAsString()));
        liveChannelInfo.setContactId(json.get("contactId").getAsString());
        liveChannelInfo.setContactDisplayName(json.get("contactDisplayName").getAsString());
        liveChannelInfo.setBaseMrl(json.get("baseMrl").getAsString());
        liveChannelInfo.setEvent(json.get("event").getAsString());
        liveChannelInfo.setSenderUserName(json.get("senderUserName").getAsString());
        // The "event" value selects the role. 0 means this user was invited: only a
        // ReceiveLiveInviteEvent is posted, and the info is still delivered with its defaults. 1
        // turns the item into a "live ended" entry with mType 12. Any other value leaves info
        // unchanged.
        if (Integer.parseInt(liveChannelInfo.getEvent()) == 0) {
            // 表示被邀请者
            ReceiveLiveInviteEvent event = new ReceiveLiveInviteEvent(liveChannelInfo.getStream(), liveChannelInfo.getTitleDesc(), liveChannelInfo.getBaseMrl(),liveChannelInfo.getSenderUserName());
            EventBus.getDefault().post(event);
        } else if (1 == Integer.parseInt(liveChannelInfo.getEvent())) {
            info.content = getContext().getString(R.string.xmpp_live_end);
            // The stream id is reused as groupId, so the chat entry is grouped by live stream.
            info.groupId = liveChannelInfo.getStream();
            info.mType = 12;
            info.obj = liveChannelInfo;
            // extContent keeps a small JSON summary for the item. The title is the combined
            // getTitleDesc text, while desc, appointment and the contact fields are copied as the
            // raw JSON elements.
            JsonObject obj = new JsonObject();
            obj.addProperty("title", liveChannelInfo.getTitleDesc());
            obj.add("desc", json.get("desc"));
            obj.add("appointment", json.get("appointment"));
            obj.add("contactDisplayName", json.get("contactDisplayName"));
            obj.add("contactId", json.get("contactId"));
            info.extContent = obj.toString();
        }
    }


    /**
     * Handles type 82, a new incident. The whole IncidentInfo is serialized with Gson into
     * content, so readers of mType 21 items must deserialize that JSON rather than display it as
     * text.
     */
    private void fillIncidentInfo(JsonObject json, XChatItemInfo info) {
        IncidentInfo incidentInfo = new IncidentInfo();
        incidentInfo.setId(json.get("id").getAsString());
        incidentInfo.setAddr(json.get("address").getAsString());
        incidentInfo.setDesc(json.get("desc").getAsString());
        incidentInfo.setEventStatus(json.get("eventStatus").getAsInt());
        incidentInfo.setEventTime(json.get("eventTime").getAsLong());
        incidentInfo.setLat(json.get("latitude").getAsString());
        incidentInfo.setLng(json.get("longitude").getAsString());
        incidentInfo.setEventCreateTime(json.get("eventCreateTime").getAsLong());
        incidentInfo.setEventFinishedTime(json.get("eventFinishedTime").getAsLong());
        incidentInfo.setLevel(json.get("level").getAsString());
        incidentInfo.setName(json.get("name").getAsString());
        incidentInfo.setTypeId(json.get("typeId").getAsString());
        incidentInfo.setUnit(json.get("unit").getAsString());
        incidentInfo.setSource(json.get("source").getAsString());
        incidentInfo.setExtension(json.get("extension").getAsString());
        info.content = new Gson().toJson(incidentInfo);
        info.mType = 21;
    }


    /**
     * Handles type 58, a live channel status push. Unlike fillLiveInviteInfo it posts no event and
     * always fills content, groupId, the play URL and the status, before choosing mType from the
     * status.
     */
    private void fillLiveInfo(JsonObject json, XChatItemInfo info) {
        LiveChannelInfo liveChannelInfo = new LiveChannelInfo();
        liveChannelInfo.setStream(json.get("stream").getAsString());
        liveChannelInfo.setTitle(json.get("title").getAsString());
        liveChannelInfo.setDesc(json.get("desc").getAsString());
        liveChannelInfo.setStatus(Integer.parseInt(json.get("status").getAsString()));
        liveChannelInfo.setCreateTime(Long.parseLong(json.get("createTime").getAsString()));
        liveChannelInfo.setDvrCount(Integer.parseInt(json.get("dvrCount").getAsString()));
        liveChannelInfo.setAppointment(Long.parseLong(json.get("appointment").getAsString()));
        liveChannelInfo.setPlayCount(Integer.parseInt(json.get("playCount").getAsString()));
        liveChannelInfo.setContactId(json.get("contactId").getAsString());
        liveChannelInfo.setBaseMrl(json.get("baseMrl").getAsString());
        liveChannelInfo.setContactDisplayName(json.get("contactDisplayName").getAsString());

        info.content = liveChannelInfo.getTitleDesc();
        info.groupId = liveChannelInfo.getStream();
        info.liveBaseMrl = liveChannelInfo.getBaseMrl();
        info.liveStatus = liveChannelInfo.getStatus();
        JsonObject obj = new JsonObject();
        obj.addProperty("title", liveChannelInfo.getTitleDesc());
        obj.add("desc", json.get("desc"));
        obj.add("appointment", json.get("appointment"));
        obj.add("contactDisplayName", json.get("contactDisplayName"));
        obj.add("contactId", json.get("contactId"));
        info.extContent = obj.toString();
        // Status picks the item kind: 1 gives mType 10, 3 gives 11 and 2 gives 10010. For example,
        // status "3" parses to 3, so mType becomes 11. Any other status leaves mType at its
        // default while the rest of the item is still delivered.
        if (liveChannelInfo.getStatus() == 1) {
            info.mType = 10;
        } else if (liveChannelInfo.getStatus() == 3) {
            info.mType = 11;
        } else if (liveChannelInfo.getStatus() == 2) {
            info.mType = 10010;
        }
    }

    /**
     * Handles type 90. "content" holds the reminder details as a JSON string; it is stored raw in
     * extContent and parsed again so GMeetInvite.Builder can rebuild the meeting fields for the
     * posted GMeetRemindEvent. The title becomes the visible chat text, and mType 23 marks the
     * item.
     */
    private void handleGMeetRemind(JsonObject json, XChatItemInfo info) {
        info.mType = 23;
        info.extContent = json.get("content").getAsString();
        info.content = json.get("title").getAsString();
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(info.extContent, JsonObject.class);
        GMeetInvite gMeetInvite = new GMeetInvite.Builder().build(jsonObject);

        GMeetRemindEvent event = new GMeetRemindEvent(gMeetInvite.getOrganizer(), gMeetInvite.getTheme(), gMeetInvite.getTime(),gMeetInvite.getUrl(),gMeetInvite.getMeetNumber(),gMeetInvite.getPassword());
        EventBus.getDefault().post(event);
    }


    /**
     * Handles type 83, an incident status change. It mirrors fillIncidentInfo but reads the id
     * from "eventId" and the status from "state", and it marks the item with mType 22 so it is
     * told apart from a new incident.
     */
    private void fillIncidentStatusInfo(JsonObject json, XChatItemInfo info) {
        IncidentInfo incidentInfo = new IncidentInfo();
        incidentInfo.setId(json.get("eventId").getAsString());
        incidentInfo.setAddr(json.get("address").getAsString());
        incidentInfo.setDesc(json.get("desc").getAsString());
        incidentInfo.setEventStatus(json.get("state").getAsInt());
        incidentInfo.setEventTime(json.get("eventTime").getAsLong());
        incidentInfo.setLat(json.get("latitude").getAsString());
        incidentInfo.setLng(json.get("longitude").getAsString());
        incidentInfo.setEventCreateTime(json.get("eventCreateTime").getAsLong());
        incidentInfo.setEventFinishedTime(json.get("eventFinishedTime").getAsLong());
        incidentInfo.setLevel(json.get("level").getAsString());
        incidentInfo.setName(json.get("name").getAsString());
        incidentInfo.setTypeId(json.get("typeId").getAsString());
        incidentInfo.setUnit(json.get("unit").getAsString());
        incidentInfo.setSource(json.get("source").getAsString());
        incidentInfo.setExtension(json.get("extension").getAsString());
        info.content = new Gson().toJson(incidentInfo);
        info.mType = 22;
    }

    /**
     * Handles type 75. mType 17 is set before any field is read, so it is already assigned if a
     * later lookup throws, although the outer catch then skips delivery anyway.
     */
    private void fillAnnouncementInfo(JsonObject json, XChatItemInfo info) {
        info.mType = 17;
        int announceType = json.get("announceType").getAsInt();
        String title = json.get("title").getAsString();
        // The type becomes a bracketed localized prefix on the title. For example, announceType 3
        // with title "Drill" yields "【" + notification string + "】Drill". Unknown types get empty
        // content but still build extContent and notify the announcement API.
        switch (announceType) {
            case 1:
                info.content = "【" + getContext().getString(R.string.news_announcement) + "】" + title;
                break;
            case 2:
                info.content = "【" + getContext().getString(R.string.announcement) + "】" + title;
                break;
            case 3:
                info.content = "【" + getContext().getString(R.string.notification) + "】" + title;
                break;
            default:
                info.content = "";
                break;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("announceId", json.get("announceId").getAsString());
        // announceType is read again as a string, so a numeric JSON value is stored in extContent
        // as text, for example "2".
        obj.addProperty("announceType", json.get("announceType").getAsString());
        obj.addProperty("title", json.get("title").getAsString());
        obj.addProperty("coverPic", json.get("coverPic").getAsString());
        obj.addProperty("summary", json.get("summary").getAsString());
        info.extContent = obj.toString();
        // Lets the announcement module react to the new item, such as unread state, keyed only by
        // its type.
        Api.getApiAnnouncement().incomingAnnouncement(announceType);
    }

    /**
     * Handles type 84. The id arrives as a string and is parsed with Long.parseLong, while the
     * time fields must already be JSON numbers; either mismatch throws. After the item is
     * serialized, RefreshWorkOrderEvent carries the parsed id so open work-order views can reload.
     */
    private void fillAssignmentCreated(JsonObject json, XChatItemInfo info) {
        AssignmentInfo assignmentInfo = new AssignmentInfo();
        assignmentInfo.setId(Long.parseLong(json.get("id").getAsString()));
        assignmentInfo.setCreateTime(json.get("createTime").getAsLong());
        assignmentInfo.setExpectFinishedTime(json.get("expectFinishedTime").getAsLong());
        assignmentInfo.setActualFinishedTime(json.get("actualFinishedTime").getAsLong());
        assignmentInfo.setLongitude(json.get("longitude").getAsString());
        assignmentInfo.setLatitude(json.get("latitude").getAsString());
        assignmentInfo.setDestination(json.get("destination").getAsString());
        assignmentInfo.setTitle(json.get("title").getAsString());
        assignmentInfo.setDetail(json.get("detail").getAsString());
        assignmentInfo.setPriority(json.get("priority").getAsInt());
        assignmentInfo.setAssociateEventID(json.get("associateEventID").getAsString());
        assignmentInfo.setState(json.get("state").getAsInt());
        assignmentInfo.setTaskTypeID(json.get("taskTypeId").getAsString());
        assignmentInfo.setTaskTypeName(json.get("taskTypeName").getAsString());
        assignmentInfo.setDispatcherRelationId(json.get("dispatcherRelationId").getAsString());
        assignmentInfo.setParentId(json.get("parentId").getAsString());
        assignmentInfo.setErdsTaskId(json.get("erdsTaskId").getAsString());
        info.content = new Gson().toJson(assignmentInfo);
        info.mType = 13;
        EventBus.getDefault().post(new RefreshWorkOrderEvent(assignmentInfo.getId()));
    }

    /**
     * Handles type 85 with the same field mapping as fillAssignmentCreated. The only differences
     * are mType 16 instead of 13, which marks the item as an update in the chat list.
     */
    private void fillAssignmentUpdated(JsonObject json, XChatItemInfo info) {
        AssignmentInfo assignmentInfo = new AssignmentInfo();
        assignmentInfo.setId(Long.parseLong(json.get("id").getAsString()));
        assignmentInfo.setCreateTime(json.get("createTime").getAsLong());
        assignmentInfo.setExpectFinishedTime(json.get("expectFinishedTime").getAsLong());
        assignmentInfo.setActualFinishedTime(json.get("actualFinishedTime").getAsLong());
        assignmentInfo.setLongitude(json.get("longitude").getAsString());
        assignmentInfo.setLatitude(json.get("latitude").getAsString());
        assignmentInfo.setDestination(json.get("destination").getAsString());
        assignmentInfo.setTitle(json.get("title").getAsString());
        assignmentInfo.setDetail(json.get("detail").getAsString());
        assignmentInfo.setPriority(json.get("priority").getAsInt());
        assignmentInfo.setAssociateEventID(json.get("associateEventID").getAsString());
        assignmentInfo.setState(json.get("state").getAsInt());
        assignmentInfo.setTaskTypeID(json.get("taskTypeId").getAsString());
        assignmentInfo.setTaskTypeName(json.get("taskTypeName").getAsString());
        assignmentInfo.setDispatcherRelationId(json.get("dispatcherRelationId").getAsString());
        assignmentInfo.setParentId(json.get("parentId").getAsString());
        assignmentInfo.setErdsTaskId(json.get("erdsTaskId").getAsString());
        info.content = new Gson().toJson(assignmentInfo);
        info.mType = 16;
        EventBus.getDefault().post(new RefreshWorkOrderEvent(assignmentInfo.getId()));
    }

    /**
     * 处理推送的消息：保活通知、会议邀请及按type分发的JSON消息
     *
     * @param stanza
     */
    @Override
    protected void handleSpecialStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException, SmackException.NotLoggedInException {
        try {
            // The keep-alive check needs both the element name and the namespace to match and the
            // parsed extension to be an AliveHeadline. Such stanzas never produce a chat item.
            if (stanza.getExtension("alive", "com.taltanix.numax.alive") instanceof AliveHeadline) {
                Log.d(TAG,"********** receiverNewMessage alive headline,start to sip register request  ***********************");
                logger.debug("********** receiverNewMessage alive headline,start to sip register request  ***********************");
                // Each API is null-checked, so a build without the phone or intercom module still
                // handles keep-alives.
                if (Api.getApiPhone() != null) {
                    Api.getApiPhone().sendSipRegisterRequest();
                }
                if (Api.getApiIntercom() != null) {
                    Api.getApiIntercom().sendSingleHeartbeatIfSubscribe();
                }
            } else {
                // The stanza is serialized and parsed again so it becomes a Message with a
                // readable body. A non-Message stanza makes the cast throw, and the outer catch
                // logs it.
                CharSequence xml = stanza.toXML("");
                Message packet = (Message) PacketParserUtils.parseStanza(xml + "");
                if (packet != null) {
                    XChatItemInfo info = new XChatItemInfo();
                    String body = packet.getBody();
                    // Messages without a stanza id get the current time in milliseconds as their
                    // id, so two such messages in the same millisecond share an id.
                    info.mId = packet.getStanzaId() == null ? String.valueOf(System.currentTimeMillis()) : packet.getStanzaId();
                    // Pushed notices are always attributed to the admin contact, as both
                    // conversation id and sender id. cType 1 and mStyle 0 are fixed for every
                    // pushed item.
                    info.cId = Api.getApiContacts().getAdminId();
                    info.cName = Api.getApiContacts().getContactById(Api.getApiContacts().getAdminId()).getDisplayName();
                    info.sId = Api.getApiContacts().getAdminId();
                    info.cType = 1;
                    info.mStyle = 0;
                    info.time = "" + System.currentTimeMillis();
                    ExtensionElement extension = stanza.getExtension("gmeet_invite", "com.taltanix.numax.gmeet.invite");
                    // A meeting invite extension takes priority over the JSON body. The body is
                    // shown as plain text, the serial reuses the message id, and
                    // ReceiveGMeetInviteEvent is posted before delivery.
                    if (extension instanceof GMeetInvite) {
                        info.serial = info.mId;
                        info.content = body;
                        GMeetInvite gMeetInvite = (GMeetInvite) extension;
                        fillGMeetInfo(gMeetInvite, info);
                        ReceiveGMeetInviteEvent event = new ReceiveGMeetInviteEvent(gMeetInvite.getOrganizer(), gMeetInvite.getTheme(), gMeetInvite.getTime(),gMeetInvite.getUrl(),gMeetInvite.getMeetNumber(),gMeetInvite.getPassword());
                        EventBus.getDefault().post(event);
                    } else {
                        JsonParser parser = new JsonParser();
                        // Outside the invite case the body must be a JSON object. Plain text or a
                        // null body throws here and the message is dropped.
                        JsonObject json = parser.parse(body).getAsJsonObject();
                        if (json.has("serial")) {
                            info.serial = json.get("serial").getAsString();
                        }
                        // "type" is read as a string and parsed, so both 16 and "16" work. Cases
                        // ending in return only post a refresh event and skip deliverMessage.
                        // Cases ending in break, and unknown types, still deliver the item, even
                        // when nothing filled it.
                        switch (Integer.parseInt(json.get("type").getAsString())) {
                            case 9: //对方端修改了密码，用户被踢下线
                                logger.info("receive AS check out notice");
                                // The server forces a logout; onKickOff runs as the logout
                                // callback to notify the user and reopen login.
                                Api.getApiAuth().logout(ChatMessageReceiver::onKickOff);
                                break;
                            case 16:
                                fillVideoConferenceInfo(json, info);
                                break;
                            case 22: //通讯录更新
                                String time = json.get("time").getAsString();
                                EventBus.getDefault().post(new UpdateContactsEvent(time));
                                return;
                            case 24://视频会场状态更新
                                EventBus.getDefault().post(new VideoVenueStatusRefreshEvent());
                                return;
                            case 25://语音会商状态更新
                                EventBus.getDefault().post(new VoiceMeetStatusRefreshEvent());
                                return;
                            case 26://视频会商状态更新
                                EventBus.getDefault().post(new VideoMeetStatusRefreshEvent());
                                return;
                            case 37: //系统配置更新
                                EventBus.getDefault().post(new UpdateAppConfigurationEvent());
                                return;
                            case 38: //有人需要位置上报
                                // The location switch is read from settings as a string.
                                // StartSendLocationEvent is posted only when it parses as true;
                                // "false", null or any other text skips it.
                                String value = SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SWITCH);
                                boolean checked = Boolean.parseBoolean(value);
                                if (checked) {
                                    SettingManager.getInstance().setValue(SettingManager.SettingKey.LOCATION_SWITCH, "true");
                                    EventBus.getDefault().post(new StartSendLocationEvent());
                                }
                                break;
                            case 49:
                            case 52: //群组更新
                                EventBus.getDefault().post(new IntercomGroupUpdateEvent());
                                return;
                            case 50: //群成员更新
                                EventBus.getDefault().post(new IntercomMemberUpdateEvent());
                                return;
                            case 57://Live被邀请
                                fillLiveInviteInfo(json, info);
                                break;
                            case 58://Live
                                fillLiveInfo(json, info);
                                break;
                            case 59:
                                LiveMsgInfo liveMsgInfo = new LiveMsgInfo();
                                liveMsgInfo.setId(json.get("sender").getAsString());
                                liveMsgInfo.setSenderName(json.get("senderDisplayName").getAsString());
                                liveMsgInfo.setMsg(json.get("msg").getAsString());
                                liveMsgInfo.setStream(json.get("stream").getAsString());
                                EventBus.getDefault().post(new LiveMsgInfoEvent(liveMsgInfo));
                                return;
                            case 68: //位置上报设置变更
                                LocationReportChangeEvent locationReportChangeEvent = new LocationReportChangeEvent(json);
                                EventBus.getDefault().post(locationReportChangeEvent);
                                return;
                            case 69: //会议信息变更
                                // Here groupId carries the conference id for the change event.
                                String conferenceId = json.get("groupId").getAsString();
                                EventBus.getDefault().post(new VideoConferenceInfoChangeEvent(conferenceId));
                                return;
                            case 72:
                                processPemsMessage(json, info);
                                break;
                            case 75:
                                fillAnnouncementInfo(json, info);
                                break;
                            case 80: //工作台动态更新
                                refreshWorkbenchFunctions(json);
                                break;
                            case 82:
                                fillIncidentInfo(json, info);
                                break;
                            case 83:
                                fillIncidentStatusInfo(json, info);
                                break;
                            case 84:
                                fillAssignmentCreated(json, info);
                                break;
                            case 85:
                                fillAssignmentUpdated(json, info);
                                break;
                            case 86:
                                fillFeedbackInfo(json,info);
                                break;
                            case 87: //检查公告(预警、通知、新闻)更新
                                updateAnnouncementUnread(json,info);
                                break;
                            case 90: //会议提醒
                                handleGMeetRemind(json, info);
                                break;
                        }
                    }
                    // Reached by every path that did not return, including the invite branch and
                    // types whose handler only posts events. The item is delivered with whatever
                    // fields have been filled so far.
                    deliverMessage(info);
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from a handler ends up here, so the stanza yields no
            // chat item. Events already posted by a handler before the failure stay posted.
            logger.error("process chat message error, the exception = ", e);
            android.util.Log.e(TAG,"process chat message error, the exception = " + e);
        }
    }

    /**
     * Handles type 72. "msg" carries a nested JSON string whose "ptype" picks the sub-event. A
     * missing or JSON-null msg returns quietly, and since this method never sets mType or content,
     * the caller still delivers the default item.
     */
    private void processPemsMessage(JsonObject json, XChatItemInfo info) {
        Log.d(TAG, String.format("processPemsMsg %s", json.toString()));
        if (json.get("msg") == null || json.get("msg").isJsonNull()) {
            return;
        }
        String msg = json.get("msg").getAsString();
        JsonObject msgJson = new Gson().fromJson(msg, JsonObject.class);
        int type = msgJson.get("ptype").getAsInt();
        switch (type) {
            case 103: //作战图状态
                // Type 103 reads the plot id from "mapPlotIds" as a single long. An array value
                // there would throw and drop the message.
                long plotId = msgJson.get("mapPlotIds").getAsLong();
                int plotState = msgJson.get("state").getAsInt();
                PlotUpdateEvent locationUpdateEvent = new PlotUpdateEvent(plotId, plotState);
                EventBus.getDefault().post(locationUpdateEvent);
                break;
            case 104://作战图标绘分享
                String sharer = msgJson.get("sharer").getAsString();
                break;
            case 105: //推演结果分享
                // Type 105 forwards the route plan id and the operation code unchanged in a
                // RoutePlanOperationEvent.
                long routePlanId = msgJson.get("plotRoutePlanId").getAsLong();
                int operation = msgJson.get("operation").getAsInt();
                RoutePlanOperationEvent routePlanOperationEvent = new RoutePlanOperationEvent(routePlanId, operation);
                EventBus.getDefault().post(routePlanOperationEvent);
                break;
            case 106:
                // Type 106 moves a mobile plot. The end longitude and latitude, the route plan id
                // and the bearing are read as doubles and longs and passed in that order to
                // MobilePlotUpdateEvent.
                long mobilePlotId = msgJson.get("mobilePlotId").getAsLong();
                double endLon = msgJson.get("endLon").getAsDouble();
                double endLat = msgJson.get("endLat").getAsDouble();
                long planId = msgJson.get("plotRoutePlanId").getAsLong();
                double bearing = msgJson.get("bearing").getAsDouble();
                MobilePlotUpdateEvent updateEvent = new MobilePlotUpdateEvent(mobilePlotId, endLon, endLat,planId,bearing);
                EventBus.getDefault().post(updateEvent);
                break;
            default:
                break;
        }
    }

    /**
     * Handles type 86. The feedback time is read from "time" into createTime, and the taskId
     * string is parsed to a long for RefreshWorkOrderFeedbackEvent, so a non-numeric taskId throws
     * after the item has already been filled.
     */
    private void fillFeedbackInfo(JsonObject json, XChatItemInfo info) {
        AssignmentFeedback feedback = new AssignmentFeedback();
        feedback.setId(json.get("id").getAsLong());
        feedback.setCreateTime(json.get("time").getAsLong());
        feedback.setName(json.get("name").getAsString());
        feedback.setContent(json.get("content").getAsString());
        feedback.setFeedbackDetail(json.get("feedbackDetail").getAsString());
        feedback.setTaskId(json.get("taskId").getAsString());
        feedback.setExtension(json.get("extension").getAsString());
        info.content = new Gson().toJson(feedback);
        info.mType = 14;
        EventBus.getDefault().post(new RefreshWorkOrderFeedbackEvent(Long.parseLong(feedback.getTaskId())));
    }

    /**
     * Handles type 80. "function" is a JSON string holding an array, so it is decoded through a
     * TypeToken to keep the generic List type. A null or empty list leaves the cache untouched and
     * posts no refresh. Otherwise the blocks replace the cache entry for the logged-in contact's
     * id before RefreshWorkbenchEvent is posted.
     */
    private void refreshWorkbenchFunctions(JsonObject json) {
        String assignmentTypeListJson = json.get("function").getAsString();
        Type type = new TypeToken<List<WorkTableFunctionBlock>>() {
        }.getType();
        List<WorkTableFunctionBlock> blocks = new Gson().fromJson(assignmentTypeListJson, type);
        if(blocks != null && blocks.size() > 0){
            WorkTableFunctionCache.getInstance().replaceBlocks(blocks, Api.getApiAuth().getMyContactInfo().getId());
            EventBus.getDefault().post(new RefreshWorkbenchEvent());
        }
    }

}
