/*
 * Exposes the chat feature to other modules through IConversationApi, registered with ARouter
 * under the conversation route. Sending, storing and querying go to the shared ChatMessageSender
 * (and so to ChatMessageDao), the connection to MessageCenterService, chat rooms to its join and
 * quit events, and unread counts to the per-conversation counters kept under UnreadKeys. Files
 * are downloaded here, on a background thread, reporting to the TransferListener on the main
 * thread.
 */
package com.taltanix.xmpp.feature.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.VideoRecorderSettingBean;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.xmpp.event.ReceiverMessageEvent;
import com.taltanix.mpublic.net.listener.IQueryMessageListener;
import com.taltanix.mpublic.net.listener.IUnreadMessageCallback;
import com.taltanix.mpublic.net.listener.IXmppMessageReceiverListener;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IConversationApi;
import com.taltanix.xmpp.feature.ChatMessageSender;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.manager.ChatMessageDao;
import com.taltanix.xmpp.feature.manager.MessageReceiverHolder;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.taltanix.xmpp.feature.unread.UnreadKeys;
import com.taltanix.xmpp.feature.utils.XmppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

@Route(path = "/conversationSdk/api")
public class ConversationApi implements IConversationApi {
    private static final Logger logger = LoggerFactory.getLogger(ConversationApi.class.getName());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int[] subscribedTypes = new int[0];
    private VideoRecorderSettingBean videoConfig;
    private volatile boolean gDeskOnline;

    @Override
    public void init(Context context) {
    }

    private static ChatMessageSender sender() {
        return XmppFeatureApplication.getInstance().getMessageSender();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    }

    private static String unreadKey(int type, String id) {
        ContactInfo me = Api.getApiAuth().getMyContactInfo();
        return UnreadKeys.buildUnreadKey(me == null ? "" : me.getId(), type, id);
    }

    @Override
    public void startConnect(String ip, int port, String imei, String name, String pwd, String token) {
        XmppPrefs.setHost(ip);
        XmppPrefs.setPort(port);
        XmppPrefs.setUsername(name);
        XmppPrefs.setPassword(pwd);
        XmppPrefs.setResource(imei);
        MessageCenterService.startMessageCenter(Utils.getApp());
    }

    @Override
    public void stopConnect() {
        MessageCenterService.shutdownService(Utils.getApp());
    }

    @Override
    public int getRoomUnreadMessageCount(int type, String roomId) {
        return prefs().getInt(unreadKey(type, roomId), 0);
    }

    /**
     * Adds up the counters of all conversations of the signed-in user.
     */
    @Override
    public void getUnreadMessageCount(IUnreadMessageCallback callback) {
        ContactInfo me = Api.getApiAuth().getMyContactInfo();
        String prefix = UnreadKeys.buildUnreadKey(me == null ? "" : me.getId(), 0, "");
        prefix = prefix.substring(0, prefix.length() - 2);
        int total = 0;
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof Integer) {
                total += (Integer) entry.getValue();
            }
        }
        callback.callback(total);
    }

    @Override
    public void resetUnreadMessageNumber(int type, String id) {
        prefs().edit().putInt(unreadKey(type, id), 0).apply();
    }

    /**
     * Stores a message that arrived by another way (e.g. SMS) and shows it like a chat message.
     */
    @Override
    public void incoming(XChatItemInfo chatItemInfo) {
        sender().storeMessage(chatItemInfo);
        EventBus.getDefault().post(new ReceiverMessageEvent(chatItemInfo));
    }

    @Override
    public void subscribeMsg(int[] msgTypes) {
        subscribedTypes = msgTypes == null ? new int[0] : msgTypes.clone();
    }

    @Override
    public void updateChatItemDownloadStatus(String id, int status) {
        sender().updateMessageState(id, status);
    }

    @Override
    public void joinRoomByGroupId(String id) {
        MessageCenterService.postJoinChatRoom(id);
    }

    @Override
    public void quitRoomByGroupId(String id) {
        MessageCenterService.postQuitChatRoom(id);
    }

    @Override
    public void updateChatItemExtContent(String id, String extContent) {
        sender().replaceMessageExtraAsync(id, extContent);
    }

    @Override
    public void updateChatItemLocalPath(String id, String localName) {
        sender().replaceMessagePathAsync(id, localName);
    }

    @Override
    public void updateChatItemFileId(String id, String fileId) {
        sender().replaceMessageContentAsync(id, fileId);
    }

    /**
     * Sends a stored message again (a stored row has an id), or stores and sends a new one.
     */
    @Override
    public void sendMessage(XChatItemInfo chatItemInfo) {
        if (chatItemInfo.id > 0) {
            sender().notifyMessageSaved(chatItemInfo);
        } else {
            sender().enqueueMessage(chatItemInfo);
        }
    }

    @Override
    public void setMessageReceiverCallback(IXmppMessageReceiverListener callback) {
        MessageReceiverHolder.getInstance().setListener(callback);
    }

    @Override
    public void setVideoRecorderConfigure(VideoRecorderSettingBean videoConfig) {
        this.videoConfig = videoConfig;
    }

    @Override
    public Long getMaxFileSize() {
        return MessageCenterService.getMaxUploadSize();
    }

    @Override
    public void setGDeskOnline(boolean isOnline) {
        gDeskOnline = isOnline;
    }

    @Override
    public boolean isGDeskOnline() {
        return gDeskOnline;
    }

    @Override
    public void getConversationLastMessage(int msgType, IQueryMessageListener callback) {
        sender().queryMessagesByType(msgType, callback);
    }

    /**
     * count is the number of newest messages wanted, as text.
     */
    @Override
    public void getConversationMessage(String id, String count, IQueryMessageListener callback) {
        sender().queryMessagesByPair(id, count, callback);
    }

    @Override
    public void delFriendMsg(String id) {
        sender().removeMessages(id);
    }

    @Override
    public XChatItemInfo sendImg(String toId, int sendChatType, String imgPath, boolean isOriginal) {
        return sender().createImageMessage(imgPath, sendChatType, toId, isOriginal);
    }

    @Override
    public XChatItemInfo sendLocation(String lat, String lng, String address, String desc, int sendChatType, String toId) {
        return sender().createLocationMessage(lng, lat, desc, address, sendChatType, toId);
    }

    @Override
    public XChatItemInfo sendFile(String toId, int sendChatType, String fileImgPath) {
        return sender().createFileMessage(fileImgPath, sendChatType, toId);
    }

    @Override
    public XChatItemInfo sendVideo(String toId, int sendChatType, String videoPath) {
        return sender().createVideoMessage(videoPath, sendChatType, toId);
    }

    @Override
    public XChatItemInfo sendAudio(String toId, int sendChatType, String audioPath) {
        return sender().createAudioMessage(audioPath, sendChatType, toId);
    }

    @Override
    public XChatItemInfo sendText(String textMsg, int sendChatType, String toId) {
        return sender().createTextMessage(textMsg, sendChatType, toId);
    }

    /**
     * A meeting invitation to the contact toId: the file name is the text, the meeting number
     * and time, the file id as the meeting's address and the host (compere) go into the invitation.
     */
    @Override
    public XChatItemInfo sendGMeetInviteMsg(String fileId, String fileName, String meetingNo, long meetingTime, String meetingDuration,
                                            String password, String compere, int duration, String toId) {
        return sender().createGMeetInviteMessage(fileName, compere, fileName, meetingTime, fileId, meetingNo,
                password, 1, toId);
    }

    /**
     * Downloads url to filePath, through a temporary file renamed when complete.
     */
    @Override
    public void startDownload(String url, String filePath, TransferListener transferListener) {
        new Thread(() -> {
            File target = new File(filePath);
            File temp = new File(filePath + ".temp");
            try {
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                mainHandler.post(() -> transferListener.onProgress(progress));
                            }
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (!temp.renameTo(target)) {
                    throw new java.io.IOException("cannot rename " + temp);
                }
                mainHandler.post(() -> transferListener.onComplete(target.getPath()));
            } catch (Exception e) {
                logger.error("download {} failed", url, e);
                temp.delete();
                mainHandler.post(transferListener::onCancel);
            }
        }, "chat-download").start();
    }

    @Override
    public void delMsgBySerial(String id) {
        sender().cancelMessage(id);
    }
}
