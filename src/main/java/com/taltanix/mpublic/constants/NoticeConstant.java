/*
 * Defines the byte codes for pushed notice commands and the two receiver target types (1 for a
 * person, 2 for an organization or group). All values are byte constants, so every code must fit
 * in -128 to 127. The largest here is 90, and a literal above 127 would not compile without a
 * cast. Every command code is distinct, which lets them serve as labels in one switch. A new code
 * must take a number not already listed.
 */
package com.taltanix.mpublic.constants;

/**
 * Holds constants only, with no state. Declaration order does not follow numeric order, so look a
 * code up by its value.
 */
public class NoticeConstant {

    //接收类型 标签
    /**
     * Notice清求接收人类型：个人
     */
    public static final byte RECEIVER_TARGET_TYPE_PERSONAL = 1;
    /**
     * Notice清求接收人类型：组织、群组
     */
    public static final byte RECEIVER_TARGET_TYPE_GROUP = 2;

    /**
     * GETUI命令回调, 不带INDEX
     */
    public static final byte TYPE_TYPE_CMD_CHECK_OUT = 9;//签出命令

    /**
     * 视频会议命令
     */
    public static final byte TYPE_TYPE_CMD_JOIN_VIDEO_CONFERENCE = 16;

    /**
     * 通讯录类型命令
     */
    public static final byte TYPE_TYPE_CMD_DIRECTORIES_UPDATE = 22;//通讯录更新命令
    /**
     * 群组成员变更命令
     */
    public static final byte TYPE_TYPE_CMD_CONFERECE_MEMBER_UPDATE = 23;
    /**
     * 群组更新命令
     */
    public static final byte TYPE_TYPE_CMD_CONFERECE_UPDATE = 25;

    /**
     * 视频会议组织结构 消息标签
     */
    public static final byte TYPE_TYPE_CMD_VIDEO_CONFERECE_MEMBER_UPDATE = 24;//组织结构成员变更命令
    /**
     * The group pair (23 and 25) and this organization pair (24 and 26) interleave: odd numbers
     * are group codes and even numbers are organization codes.
     */
    public static final byte TYPE_TYPE_CMD_VIDEO_CONFERECE_UPDATE = 26;//组织结构更新命令

    /**
     * 监控类
     */
    public static final byte TYPE_TYPE_CMD_TASK_ISSUE = 27;  //下达任务
    /**
     * Task issue and task state update take consecutive codes, 27 and 28.
     */
    public static final byte TYPE_TYPE_CMD_TASK_STATE_UPDATE = 28; //任务状态更新


    /**
     * 获取消息
     */
    public static final byte TYPE_TYPE_CMD_APP_REPORT_LOCATION = 68;  //通知手机上传位置信息

    /**
     * 配置信息更新
     */
    public static final byte TYPE_TYPE_CMD_APP_CONFIGURATION_UPDATE = 37;//配置信息更新

    /**
     * 位置上报授权
     */
    public static final byte TYPE_TYPE_CMD_APP_LOCATION_REPORT = 38;//位置上报授权

    /**
     * 用户功能列表变更
     */
    public static final byte TYPE_CMD_APP_USER_FUNCTIONS_UPDATE = 39;//用户功能列表变更消息（推送全量的数据）

    //-----事件及任务状态变更通知，用于监控类消息（有字段显示，着重显示）
    public static final byte TYPE_CMD_EVENT_ISSUE_NOTIGY_MSG = 42; //事件下达消息通知
    /**
     * The notification family uses 42 to 45, 48 to 50 and 52.
     */
    public static final byte TYPE_CMD_EVENT_STATUS_NOTIGY_MSG = 43; //事件状态更新消息通知
    public static final byte TYPE_CMD_TASK_FEEDBACK_NOTIGY_MSG = 44;      //任务反馈消息通知
    public static final byte TYPE_CMD_TOPIC_CREATE_NOTIGY_MSG = 45;      //TOPIC变化命令
    public static final byte TYPE_CMD_TALK_DOING_NOTIGY_MSG = 48;        //对讲时消息通知
    public static final byte TYPE_CMD_GROUPS_CHANGE_NOTIGY_MSG = 49;      //群组变化消息通知
    public static final byte TYPE_CMD_SUBSCRIBE_USERS_CHANGE_NOTIGY_MSG = 52; //关注变化消息通知
    /**
     * This code is declared after 52 but its value is 50, which falls between the group change
     * (49) and subscription change (52) codes.
     */
    public static final byte TYPE_CMD_USERS_CHANGE_NOTIGY_MSG = 50;        //组织变化消息通知

    /**
     * Route share is 64, placed between the conference codes 60 to 63 and the roll-call answer
     * code 65.
     */
    public static final byte TYPE_TYPE_CHAT_ROUTE_SHARE = 64;  //路线分享

    /**
     * 群组点名Anwser change.
     */
    public static final byte TYPE_CMD_ROLLCALL_MEMBER_STATUS_CHANGE = 54;
    /**
     * 记录点名状态.
     */
    public static final byte TYPE_CMD_ROLLCALL_STATUS_CHANGE = 53;
    /**
     * 群组点名回复的状态改变.
     */
    public static final byte TYPE_CMD_ROLLCALL_GROUP_ANSWER_MEMBER_STATUS_CHANGE = 65;

    ////群组视频会议
    public static final byte TYPE_TYPE_CMD_VIDYO_CONFERECE_MEMBER_UPDATE = 60;//组织结构成员变更命令
    /**
     * Codes 60 and 61 form one member-update/update pair, and 62 and 63 form another.
     */
    public static final byte TYPE_TYPE_CMD_VIDYO_CONFERECE_UPDATE = 61;//组织结构更新命令
    public static final byte TYPE_TYPE_CMD_CONFERECE_ID_MEMBER_UPDATE = 62;//组织结构成员变更命令
    public static final byte TYPE_TYPE_CMD_CONFERECE_ID_UPDATE = 63;//组织结构更新命令
    /**
     * The activity info update is 69, separate from the 60 to 63 block because 64 to 68 are
     * already used by other commands.
     */
    public static final byte TYPE_TYPE_CMD_VIDEO_CONFERECE_INFO_UPDATE = 69;//视频会议活动信息更新命令

    /**
     * 直播类
     */
    public static final byte TYPE_CMD_LIVE_STEAM_ORDER = 57;   //预定直播
    /**
     * The live family takes the consecutive codes 57, 58 and 59.
     */
    public static final byte TYPE_CMD_LIVE_STEAM_STATUS = 58;   //预定直播状态
    public static final byte TYPE_CMD_LIVE_STREAM_MSG = 59;   //直播流

    //PEMS命令（有字段显示，着重显示）
    public static final byte TYPE_CMP_WORK_ORDER_CREATE = 66;         //新建工单  , 数据形态{id：工单ID, work_order_id:工单ID, date:反馈时间,type:反馈类别}
    /**
     * Unlike 66 and 70, the payload for 67 names mark_type rather than type and has no
     * work_order_id, so one parser cannot read the same fields for all work-order codes.
     */
    public static final byte TYPE_CMP_WORK_ORDER_FEEDBACK_CREATE = 67;     //政府发布反馈结果, 数据形态{id:工单ID, date:反馈时间,mark_type:反馈类别}
    public static final byte TYPE_CMP_WORK_ORDER_UPDATE = 70;              //修改工单, 数据形态{id:工单ID, work_order_id:工单ID, date:反馈时间,type:反馈类别}
    /**
     * This payload carries only id and state, with no date or type.
     */
    public static final byte TYPE_CMP_WORK_ORDER_STATUS_UPDATE = 71;       //修改工单状态, 数据形态{id:工单ID, state:反馈状态}
    /**
     * 服务器发送给集控，以执行业务操作：StartFramework __HTTP
     */
    public static final byte TYPE_CMD_PEMS = 72;

    /**
     * 视频会议预约
     */
    public static final byte TYPE_CMD_VIDEO_CONFERENCE_BOOKING = 73;
    /**
     * 视频会议申请发言
     */
    public static final byte TYPE_CMD_VIDEO_CONFERENCE_MEMBER_APPLY_TO_SPEAK = 74;
    /**
     * 新闻公告推送
     */
    public static final byte TYPE_CMD_ANNOUNCEMENT_PUSH = 75;
    /**
     * 短信批量通知
     */
    public static final byte TYPE_CMD_MAS_SMS_RECEIVE = 76;
    /**
     * 工作台信息更新
     */
    public static final byte TYPE_CMD_WORKBENCH_UPDATE = 80;
    /**
     * 删除新闻公告
     */
    public static final byte TYPE_CMD_ANNOUNCEMENT_DELETE_PUSH = 87;
    /**
     * 事件任务下达
     */
    public static final byte TYPE_CMD_AS_EVENT_ISSUE_NOTIGY_MSG = 82;
    /**
     * 事件任务状态变更
     */
    public static final byte TYPE_CMD_AS_EVENT_STATUS_NOTIGY_MSG = 83;
    /**
     * 任务下达
     */
    public static final byte TYPE_CMD_AS_TASK_ISSUE_NOTIGY_MSG = 84;
    /**
     * 任务状态变更
     */
    public static final byte TYPE_CMD_AS_TASK_STATUS_NOTIGY_MSG = 85;
    /**
     * 任务反馈
     */
    public static final byte TYPE_CMD_AS_TASK_FEEDBACK_NOTIGY_MSG = 86;

    /**
     * 预约提醒
     */
    public static final byte TYPE_CMD_GMEET_APPOINTMENT_REMIND_MSG = 90;


}
