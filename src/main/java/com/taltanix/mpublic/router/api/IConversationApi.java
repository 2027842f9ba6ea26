/*
 * Declares the messaging contract that the conversation module implements as an ARouter provider,
 * reached through Api.getApiConversation(). startConnect opens the connection with server address,
 * device id and credentials, and stopConnect ends it. Send methods return the XChatItemInfo of the
 * message they produce. Queries and unread totals answer through callback interfaces. The
 * updateChatItem methods change a single stored item identified by its id.
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.setting.VideoRecorderSettingBean;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.net.listener.IQueryMessageListener;
import com.taltanix.mpublic.net.listener.IUnreadMessageCallback;
import com.taltanix.mpublic.net.listener.IXmppMessageReceiverListener;

/**
 * 消息相关接口
 * */
public interface IConversationApi extends IProvider {

    void startConnect(String ip, int port, String imei,String name,String pwd,String token);


    /**
     * 停止连接 IM
     */
    void stopConnect();

    /**
     * This method returns the count synchronously for one room of the given type.
     * getUnreadMessageCount, on the other hand, delivers its result through
     * IUnreadMessageCallback.
     */
    int getRoomUnreadMessageCount(int type, String roomId);
    void getUnreadMessageCount(final IUnreadMessageCallback callback);

    void resetUnreadMessageNumber(int type, String id);

    void incoming(XChatItemInfo chatItemInfo) ;

    void subscribeMsg(int[] msgTypes);

    /**
     * update download status
     */
    void updateChatItemDownloadStatus(String id, int status);
    void joinRoomByGroupId(String id);

    void quitRoomByGroupId(String id);

    void updateChatItemExtContent(String id, String extContent);

    void updateChatItemLocalPath(String id, String localName);

    void updateChatItemFileId(String id, String fileId);

    void sendMessage(XChatItemInfo chatItemInfo);

    void setMessageReceiverCallback(final IXmppMessageReceiverListener callback);

    /**
     * setVideoRecorderConfigure
     */
    void setVideoRecorderConfigure(VideoRecorderSettingBean videoConfig);

    /**
     * 获取文件最大大小
     * @return 最大的大小
     */
    Long getMaxFileSize();

    void setGDeskOnline(boolean isOnline);

    boolean isGDeskOnline();

    void getConversationLastMessage(int msgType, IQueryMessageListener callback);

    void getConversationMessage(String id, String count, IQueryMessageListener callback);

    void delFriendMsg(String id);

    /**
     * Argument order differs across the send methods. sendText and sendLocation take toId last,
     * while sendImg, sendFile, sendVideo and sendAudio take it first, so positional calls need
     * checking.
     */
    XChatItemInfo sendImg(String toId, int sendChatType, String imgPath, boolean isOriginal);

    XChatItemInfo sendLocation(String lat, String lng, String address, String desc, int sendChatType, String toId);

    XChatItemInfo sendFile(String toId, int sendChatType, String fileImgPath);

    XChatItemInfo sendVideo(String toId, int sendChatType, String videoPath);

    XChatItemInfo sendAudio(String toId, int sendChatType, String audioPath);

    XChatItemInfo sendText(String textMsg, int sendChatType, String toId);

    XChatItemInfo sendGMeetInviteMsg(String fileId, String fileName, String meetingNo, long meetingTime, String meetingDuration, String password, String compere, int duration, String toId);

    /**
     * startDownloadFile
     */
    void startDownload(String url, String filePath, TransferListener transferListener);


    /**
     * del msg
     */
    void delMsgBySerial(String id);

}
