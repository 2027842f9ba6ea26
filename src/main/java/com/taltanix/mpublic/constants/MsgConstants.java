/*
 * Defines several independent integer code families for chat: conversation type, message
 * direction, message content type, receive-download state and send state.
 */
package com.taltanix.mpublic.constants;

/**
 * Values repeat across families. For example, 1 means a single chat, a sent message, an image
 * message, a downloaded file and a successful send, so a number only has meaning together with the
 * field it came from. Content types run contiguously from 1 to 23, except live pause, which is
 * 10010; a check such as type between 1 and 23 would therefore exclude it. The send state uses -1
 * for failure, 0 for in progress and 1 for success.
 */
public class MsgConstants {
    //------会话类型
    /**
     * 单聊
     */
    public static final int TYPE_CHAT_SINGLE = 1;
    /**
     * 群聊
     */
    public static final int TYPE_CHAT_GROUP = 2;
    /**
     * 呼叫
     */
    public static final int TYPE_CHAT_SIP = 3;

    /**
     * 短信、传呼
     */
    public static final int TYPE_CHAT_SMS = 0;


    //------消息类型
    /***
     * 接收的消息
     */
    public static final int TYPE_RECEIVED = 0;
    /**
     * 发送的消息
     */
    public static final int TYPE_SEND = 1;


    /**
     * 图片消息
     */
    public static final int MSG_IMG_TYPE = 1;
    /**
     * 文字消息
     */
    public static final int MSG_TEXT_TYPE = 2;
    /**
     * 语音消息
     */
    public static final int MSG_AUDIO_TYPE = 3;
    /**
     * 文件消息
     */
    public static final int MSG_FILE_TYPE = 4;
    /**
     * 短视频消息
     */
    public static final int MSG_VIDEO_TYPE = 5;
    /**
     * 地理位置消息
     */
    public static final int MSG_LOC_TYPE = 6;
    /**
     * 参与视频会议消息
     */
    public static final int MSG_JOIN_VIDEO_CONFERENCE_TYPE = 7;
    /**
     * 事务工作服务 - 任务下达消息
     */
    public static final int MSG_TASK_ISSUED_TYPE = 8;
    /**
     * 事务工作服务 - 任务执行状态变更消息
     */
    public static final int MSG_TASK_STATUS_UPDATE_TYPE = 9;
    /**
     * 开始直播消息
     */
    public static final int MSG_LIVE_START_TYPE = 10;
    /**
     * 结束直播消息
     */
    public static final int MSG_LIVE_END_TYPE = 11;
    /**
     * 直播指令消息
     */
    public static final int MSG_INSTRUCTION_LIVE_TYPE = 12;
    /**
     * PEMS 新建工单（问题反馈）消息
     */
    public static final int MSG_PEMS_NEW_WORK_ORDER_TYPE = 13;
    /**
     * PEMS 政府对外反馈（反馈结果）消息
     */
    public static final int MSG_PEMS_NEW_FEEDBACK_TYPE = 14;
    /**
     * PEMS 编辑工单（反馈列表中修改反馈信息）消息
     */
    public static final int MSG_PEMS_WORK_ORDER_UPDATE_TYPE = 15;
    /**
     * PEMS 变更政府对外反馈状态（反馈列表中修改反馈状态）消息
     */
    public static final int MSG_PEMS_WORK_ORDER_STATUS_UPDATE_TYPE = 16;
    /**
     * 新闻公告消息
     */
    public static final int MSG_NEWS_NOTICE_ANNOUNCEMENT_TYPE = 17;
    /**
     * 分享文本消息到群
     */
    public static final int MSG_GROUP_HEADLINE_TYPE = 18;
    /**
     * 分享图片到群组
     */
    public static final int MSG_GROUP_SHARE_TYPE = 19;
    /**
     * GMEET会议通知
     */
    public static final int MSG_GMEET_INVITE_TYPE = 20;
    /**
     * 事件下达消息
     */
    public static final int MSG_EVENT_ISSUE_TYPE = 21;
    /**
     * 事件状态变更消息
     */
    public static final int MSG_EVENT_STATUS_UPDATE_TYPE = 22;
    /**
     * GMEET会议预约状态变更
     */
    public static final int MSG_GMEET_APPOINTMENT_TYPE = 23;
    /**
     * 暂停直播消息
     */
    public static final int MSG_LIVE_PAUSE_TYPE = 10010;


    //------消息接收进度条下载状态
    /**
     * 文件已下载，成功。加载图标消失
     */
    public static final int MSG_RECEIVE_DOWNLOADED = 1;
    /**
     * 文件还没下载
     */
    public static final int MSG_RECEIVE_NOT_DOWNLOAD = 2;

    //------消息发送进度条的发送状态
    /**
     * 发送消息成功、或消息已接收，成功
     */
    public static final int MSG_SEND_SUCCESS_STATUS = 1;
    /**
     * 文件上传中、下载中
     */
    public static final int MSG_SENDING_STATUS = 0;
    /**
     * 消息没发送成功
     */
    public static final int MSG_SEND_FAIL_STATUS = -1;

}
