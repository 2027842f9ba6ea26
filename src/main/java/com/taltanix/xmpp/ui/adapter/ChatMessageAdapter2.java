/*
 * Binds a list of system notice messages to one shared row layout that holds a card for each kind
 * of notice: conferences, live broadcasts, tasks, incidents, work orders, work order feedback,
 * announcements and meeting invites. getView first hides every card, then picks one by the item's
 * mType, fills it from the item's content or extContent JSON, and attaches click handlers. The
 * shared click and long click handlers find their item again through the position stored as the
 * card's view tag, so that tag must be set before the handler can fire. Task and live handlers
 * call ServerApi and react in callbacks that show toasts and open screens through Router.
 */
package com.taltanix.xmpp.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.CornerTransform;
import com.taltanix.base.utils.TimerUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.TaskInfo;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.net.bean.NiuxinLiveChannelSingleInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.extension.GMeetInvite;
import com.taltanix.xmpp.ui.listener.ChatItemClickListener;
import com.taltanix.xmpp.ui.listener.ChatItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc: 聊天信息适配器
 */
public class ChatMessageAdapter2 extends BaseAdapter {
    private static final String TAG = ChatMessageAdapter2.class.getName();

    private static final Logger LOGGER = LoggerFactory.getLogger(ChatMessageAdapter2.class.getName());

    /**
     * Backing list for the rows. It is package-private because ConferenceClickListener and
     * LiveSubscribeClickListener read items from it directly by position.
     */
    List<XChatItemInfo> items =new ArrayList<>();

    /**
     * Holder of the row being bound. getView reassigns it at the start of every call before using
     * it, so it carries nothing from one call to the next.
     */
    private ViewHolder holder;

    /**
     * Package-private so ConferenceClickListener and LiveSubscribeClickListener can check it. When
     * it is null, both of those click handlers do nothing.
     */
    ChatItemClickListener conferenceListener;
    /**
     * Must be set before any card is long pressed, because longClickListener calls it directly.
     */
    private ChatItemLongClickListener itemLongClickListener;

    /**
     * One instance serves every conference card. It learns which row was clicked from the Integer
     * tag that getView sets in case 7.
     */
    private final View.OnClickListener conferenceClickListener = new ConferenceClickListener(this);

    /**
     * Shared by the conference, live, task and incident cards.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Prefers a position stored under R.id.image_tag and otherwise uses the view's plain
            // tag. Every view given this listener therefore needs one of these tags holding the
            // row position as an Integer.
            int index = v.getTag(R.id.image_tag) != null ? (int) v.getTag(R.id.image_tag) : (int) v.getTag();
            XChatItemInfo itemInfo = items.get(index);
            itemLongClickListener.onItemLongClick(itemInfo, v);
            // Returning true consumes the long press, so no click follows it on release.
            return true;
        }
    };

    /**
     * Appends without notifying. Call notifyDataSetChanged afterwards so the list shows the new
     * row.
     */
    public void addItem(XChatItemInfo item){
        items.add(item);

    }

    /**
     * Removes the first element equal to item by equals. Like addItem, it does not notify the
     * list.
     */
    public void removeItem(XChatItemInfo item){
        items.remove(item);
    }

    /**
     * Like conferenceClickListener, this is one shared instance that finds its row from the view
     * tag set for live start cards.
     */
    private final View.OnClickListener liveSubscribeClickListener = new LiveSubscribeClickListener(
            this
    );



    public ChatMessageAdapter2() {
    }

    /**
     * A null listener turns off clicks on conference cards and live start cards.
     */
    public void setConferenceListener(ChatItemClickListener conferenceListener) {
        this.conferenceListener = conferenceListener;
    }

    public void setItemLongClickListener(ChatItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Clears the list and notifies at once, unlike addItem and removeItem.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Uses the position as the id, so ids change when rows are added or removed before a given
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports each item's mStyle as its view type. The list uses this value to decide which
     * recycled rows it passes back as convertView.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).mStyle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the row once and caches all its child views in a ViewHolder stored as the
        // view's tag. Later calls with a recycled convertView only read that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root means layout_ attributes on the layout's root element are
            // not resolved against parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xmpp_view_system_notification_item, null);
            holder.timeView = convertView.findViewById(R.id.chat_item_time);
            holder.videoConferenceLayout = convertView.findViewById(R.id.chat_item_video_conference);
            holder.videoConferenceName = convertView.findViewById(R.id.tv_video_conf_name);
            holder.videoConferenceNumber = convertView.findViewById(R.id.tv_video_conf_number);
            holder.liveNotificationLayout = convertView.findViewById(R.id.chat_item_live_notification);
            holder.liveNotificationTitle = convertView.findViewById(R.id.tv_live_notification_title);
            holder.liveName = convertView.findViewById(R.id.tv_live_name);
            holder.liveStarter = convertView.findViewById(R.id.tv_live_starter);
            holder.liveDesc = convertView.findViewById(R.id.tv_live_desc);
            holder.liveBreakLine = convertView.findViewById(R.id.live_notification_break_line);
            holder.liveShowDetail = convertView.findViewById(R.id.live_notification_show_detail);
            holder.taskInfoLayout = convertView.findViewById(R.id.chat_item_task_info);
            holder.taskTitle = convertView.findViewById(R.id.tv_task_title);
            holder.taskName = convertView.findViewById(R.id.tv_task_name);
            holder.taskExpectFinishTime = convertView.findViewById(R.id.tv_task_expect_finish_time);
            holder.taskLocation = convertView.findViewById(R.id.tv_task_location);
            holder.taskStatus = convertView.findViewById(R.id.tv_task_status);
            holder.taskContent = convertView.findViewById(R.id.tv_task_content);
            holder.incidentInfoLayout = convertView.findViewById(R.id.chat_item_incident_info);
            holder.incidentTitle = convertView.findViewById(R.id.tv_incident_title);
            holder.incidentName = convertView.findViewById(R.id.tv_incident_name);
            holder.incidentExpectFinishTime = convertView.findViewById(R.id.tv_incident_expect_finish_time);
            holder.incidentLocation = convertView.findViewById(R.id.tv_incident_location);
            holder.incidentStatus = convertView.findViewById(R.id.tv_incident_status);
            holder.incidentContent = convertView.findViewById(R.id.tv_incident_content);
            holder.workOrderTaskInfoLayout = convertView.findViewById(R.id.chat_item_work_order_task_info);
            holder.workOrderTitle = convertView.findViewById(R.id.tv_work_order_title);
            holder.workOrderName = convertView.findViewById(R.id.tv_tv_work_order_name);
            holder.workOrderType = convertView.findViewById(R.id.tv_work_order_type);
            holder.workOrderStatus = convertView.findViewById(R.id.tv_work_order_status);
            holder.workOrderDetails = convertView.findViewById(R.id.tv_work_order_details);
            holder.announcementLayout = convertView.findViewById(R.id.chat_item_announcement);
            holder.announcementTitle = convertView.findViewById(R.id.tv_announcement_title);
            holder.announcementSummary = convertView.findViewById(R.id.tv_announcement_summary);
            holder.coverPic = convertView.findViewById(R.id.img_cover_pic);
            holder.workOrderFeedbackLayout = convertView.findViewById(R.id.chat_item_work_order_feedback);
            holder.workOrderFeedback = convertView.findViewById(R.id.tv_work_order_feedback);
            holder.workOrderFeedbackTitle = convertView.findViewById(R.id.tv_work_order_feedback_title);
            holder.workOrderFeedbackDetails = convertView.findViewById(R.id.tv_work_order_feedback_details);
            holder.gmeetInviteLayout = convertView.findViewById(R.id.chat_item_gmeet_invite_notification);
            holder.gmeetInviteTitle = convertView.findViewById(R.id.tv_gmeet_invite_notification_title);
            holder.gmeetTheme = convertView.findViewById(R.id.tv_gmeet_theme);
            holder.gmeetInviteName = convertView.findViewById(R.id.tv_gmeet_invite_name);
            holder.gmeetTime = convertView.findViewById(R.id.tv_gmeet_invite_time);
            holder.gmeetNumber = convertView.findViewById(R.id.tv_gmeet_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        XChatItemInfo itemInfo = items.get(position);

        // itemInfo.time holds epoch milliseconds as a decimal string. A null or non-numeric value
        // throws NumberFormatException here, and the row is not built.
        long time  = Long.parseLong(itemInfo.time);

        String timePattern;
        SimpleDateFormat format;
        // Messages from an earlier day get the full date pattern, and messages from today get the
        // short one. Both patterns are read from string resources.
        if (!CommonUtils.isSameDay(time)) {
            timePattern = (String) Utils.getApp()
                    .getResources().getText(R.string.message_date_format);
            format = new SimpleDateFormat(timePattern);
        } else {
            timePattern = (String) Utils.getApp()
                    .getResources().getText(R.string.message_date_format_short);
            format = new SimpleDateFormat(timePattern);
        }
        String date = format.format(new Date(time));
        holder.timeView.setText(date);

        // Every card is hidden first because a recycled convertView may still show the card of the
        // row it held before. The switch then shows exactly one card, or none for an unknown
        // mType.
        holder.videoConferenceLayout.setVisibility(View.GONE);
        holder.liveNotificationLayout.setVisibility(View.GONE);
        holder.taskInfoLayout.setVisibility(View.GONE);
        holder.incidentInfoLayout.setVisibility(View.GONE);
        holder.workOrderTaskInfoLayout.setVisibility(View.GONE);
        holder.announcementLayout.setVisibility(View.GONE);
        holder.workOrderFeedbackLayout.setVisibility(View.GONE);
        holder.gmeetInviteLayout.setVisibility(View.GONE);

        // mType selects the card. content carries JSON that Gson maps onto task, incident, work
        // order and feedback beans. extContent carries JSON that is read field by field for live,
        // work order change, meeting and announcement notices.
        switch (itemInfo.mType) {
            case 7: // 视频会议
                holder.videoConferenceLayout.setVisibility(View.VISIBLE);
                holder.videoConferenceName.setText(items.get(position).conferenceName);
                holder.videoConferenceNumber.setText(items.get(position).conferenceNumber);
                // This position tag is how conferenceClickListener and longClickListener find the
                // item again.
                holder.videoConferenceLayout.setTag(position);
                holder.videoConferenceLayout.setOnClickListener(conferenceClickListener);
                holder.videoConferenceLayout.setOnLongClickListener(longClickListener);
                break;
            case 10: // 直播开始
                holder.liveNotificationLayout.setVisibility(View.VISIBLE);
                JsonParser parser = new JsonParser();
                // When extContent is missing, only the live name is set, taken from content.
                if (items.get(position).extContent != null) {
                    // title, desc, contactDisplayName and appointment must all be present.
                    // JsonObject.get returns null for a missing key, and calling getAsString on
                    // that null throws.
                    JsonObject ext = parser.parse(items.get(position).extContent).getAsJsonObject();
                    holder.liveName.setText(ext.get("title").getAsString());
                    holder.liveDesc.setText(ext.get("desc").getAsString());
                    holder.liveStarter.setText(ext.get("contactDisplayName").getAsString());
                    // appointment is parsed as a long, so a non-numeric value throws
                    // NumberFormatException while the row is bound.
                    Long.parseLong(ext.get("appointment").getAsString());
                } else {
                    holder.liveName.setText(items.get(position).content);
                }
                holder.liveNotificationLayout.setTag(position);
                holder.liveNotificationTitle.setText(
                        Utils.getApp().getResources()
                                .getString(R.string.xmpp_live_start_notification));
                // The divider and the detail prompt are shown only for the start notice, which is
                // also the only live card given the subscribe click handler.
                holder.liveBreakLine.setVisibility(View.VISIBLE);
                holder.liveShowDetail.setVisibility(View.VISIBLE);
                holder.liveNotificationLayout.setOnClickListener(liveSubscribeClickListener);
                holder.liveNotificationLayout.setOnLongClickListener(longClickListener);
                break;
            case 11: // 直播停止
                holder.liveNotificationLayout.setVisibility(View.VISIBLE);
                JsonParser parser1 = new JsonParser();
                // Unlike the start notice, extContent is parsed here without a null check, so a
                // stop notice must carry it along with the same four keys.
                JsonObject ext1 = parser1.parse(items.get(position).extContent).getAsJsonObject();
                holder.liveName.setText(ext1.get("title").getAsString());
                holder.liveDesc.setText(ext1.get("desc").getAsString());
                holder.liveStarter.setText(ext1.get("contactDisplayName").getAsString());
                Long.parseLong(ext1.get("appointment").getAsString());
                holder.liveNotificationLayout.setTag(position);
                holder.liveNotificationTitle.setText(
                        Utils.getApp().getResources()
                                .getString(R.string.xmpp_live_stop_notification));
                holder.liveBreakLine.setVisibility(View.GONE);
                holder.liveShowDetail.setVisibility(View.GONE);
                holder.liveNotificationLayout.setOnClickListener(null);
                holder.liveNotificationLayout.setOnLongClickListener(longClickListener);
                break;
            case 12: // 直播结束
                holder.liveNotificationLayout.setVisibility(View.VISIBLE);
                JsonParser parser2 = new JsonParser();
                // Same parsing as the stop notice. The finished card gets neither a click handler
                // nor a long click handler here.
                JsonObject ext2 = parser2.parse(items.get(position).extContent).getAsJsonObject();
                holder.liveName.setText(ext2.get("title").getAsString());
                holder.liveDesc.setText(ext2.get("desc").getAsString());
                holder.liveStarter.setText(ext2.get("contactDisplayName").getAsString());
                Long.parseLong(ext2.get("appointment").getAsString());
                holder.liveNotificationLayout.setTag(position);
                holder.liveNotificationTitle.setText(
                        Utils.getApp().getResources().getString(R.string.erds_live_finish_msg));
                holder.liveBreakLine.setVisibility(View.GONE);
                holder.liveShowDetail.setVisibility(View.GONE);
                holder.liveNotificationLayout.setOnClickListener(null);
                break;
            case 13: // 工单通知
                holder.workOrderTaskInfoLayout.setVisibility(View.VISIBLE);
                Gson noticeGson = new Gson();
                // content is deserialised into AssignmentInfo by Gson. The same fields fill the
                // same views for a dispatch notice in case 16.
                AssignmentInfo noticeOrder = noticeGson.fromJson(items.get(position).content, AssignmentInfo.class);
                String noticeName = noticeOrder.getTitle();
                String noticeType = noticeOrder.getTaskTypeName();
                int noticeStatus = noticeOrder.getState();
                String noticeDetails = noticeOrder.getDetail();
                holder.workOrderTitle.setText(Utils.getApp().getString(R.string.xmpp_work_order_notice));
                holder.workOrderName.setText(noticeName);
                holder.workOrderType.setText(noticeType);
                // AssignmentInfo.getWorkOrderStatusDes turns the integer state into display text.
                holder.workOrderStatus.setText(AssignmentInfo.getWorkOrderStatusDes(noticeStatus));
                holder.workOrderDetails.setText(noticeDetails);
                break;
            case 15: // 工单修改
                holder.workOrderTaskInfoLayout.setVisibility(View.VISIBLE);
                JsonParser modifyParser = new JsonParser();
                // A change notice reads its fields from extContent instead of content. status,
                // orderName, orderId, parentId, dealType, typeName and details are all read, so
                // each must be present or the read throws.
                JsonObject modifyOrderInfo = modifyParser.parse(itemInfo.extContent).getAsJsonObject();
                int status = modifyOrderInfo.get("status").getAsInt();
                String name = modifyOrderInfo.get("orderName").getAsString();
                // orderId may arrive as a JSON string or as a number, because it is read with
                // getAsString and then parsed as a long.
                long orderId = Long.parseLong(modifyOrderInfo.get("orderId").getAsString());
                long assignmentId = modifyOrderInfo.get("parentId").getAsLong();
                int dealType = modifyOrderInfo.get("dealType").getAsInt();
                String typeName = modifyOrderInfo.get("typeName").getAsString();
                String orderDetails = modifyOrderInfo.get("details").getAsString();
                holder.workOrderTitle.setText(Utils.getApp().getString(R.string.xmpp_work_order_notice));
                holder.workOrderName.setText(name);
                holder.workOrderType.setText(typeName);
                holder.workOrderStatus.setText(AssignmentInfo.getWorkOrderStatusDes(status));
                holder.workOrderDetails.setText(orderDetails);
                break;
            case 14: // 工单反馈
                holder.workOrderFeedbackLayout.setVisibility(View.VISIBLE);
                Gson feedbackGson = new Gson();
                // Feedback is deserialised from content. Its extension value is inserted into the
                // feedback format string as the work order id.
                AssignmentFeedback feedback = feedbackGson.fromJson(items.get(position).content, AssignmentFeedback.class);
                String workOrderId = feedback.getExtension();
                String workOrderName = feedback.getName();
                String feedbackDetails = feedback.getFeedbackDetail();
                holder.workOrderFeedback.setText(String.format(Utils.getApp().getString(R.string.xmpp_work_order_feedback_format), workOrderId));
                holder.workOrderFeedbackTitle.setText(workOrderName);
                holder.workOrderFeedbackDetails.setText(feedbackDetails);
                break;
            case 20: // 会议邀请
                holder.gmeetInviteLayout.setVisibility(View.VISIBLE);
                JsonParser gmeetInviteParser = new JsonParser();
                // The invite is built from extContent by GMeetInvite.Builder. The card then shows
                // its theme, organizer, time formatted by TimerUtils and meeting number.
                JsonObject extJson = gmeetInviteParser.parse(itemInfo.extContent).getAsJsonObject();
                GMeetInvite gMeetInvite = new GMeetInvite.Builder()
                        .build(extJson);
                holder.gmeetInviteTitle.setText(
                        StringUtils.getString(R.string.xmpp_gmeet_invite_notification));
                holder.gmeetTheme.setText(gMeetInvite.getTheme());
                holder.gmeetInviteName.setText(gMeetInvite.getOrganizer());
                String doTime = TimerUtils.formatTime(gMeetInvite.getTime());
                holder.gmeetTime.setText(doTime);
                holder.gmeetNumber.setText(gMeetInvite.getMeetNumber());
                // Each bind creates a new listener holding this row's invite. A click therefore
                // joins the meeting shown on the card without looking up a position.
                holder.gmeetInviteLayout.setOnClickListener(
                        new GMeetJoinClickListener(
                                this,
                                gMeetInvite
                        )
                );
                break;
            case 23: // 会议提醒
                holder.gmeetInviteLayout.setVisibility(View.VISIBLE);

                JsonParser gmeetRemindParser = new JsonParser();
                JsonObject remindJson = gmeetRemindParser.parse(itemInfo.extContent).getAsJsonObject();

                GMeetInvite gMeetRemindInvite = new GMeetInvite.Builder()
                        .build(remindJson);
                // The reminder differs from the invite only in this title and in its click
                // listener class.
                holder.gmeetInviteTitle.setText(
                        StringUtils.getString(R.string.xmpp_gmeet_remind_notification));
                holder.gmeetTheme.setText(gMeetRemindInvite.getTheme());
                holder.gmeetInviteName.setText(gMeetRemindInvite.getOrganizer());
                String remindDoTime = TimerUtils.formatTime(gMeetRemindInvite.getTime());
                holder.gmeetTime.setText(remindDoTime);
                holder.gmeetNumber.setText(gMeetRemindInvite.getMeetNumber());
                holder.gmeetInviteLayout.setOnClickListener(
                        new GMeetRemindJoinClickListener(
                        this,
                        gMeetRemindInvite
                        )
                );
                break;
            case 8: // 任务派发
                Gson gson = new Gson();
                // content is deserialised into TaskInfo. The TaskClickListener below keeps this
                // same object, so a click acts on the task shown.
                TaskInfo task = gson.fromJson(items.get(position).content, TaskInfo.class);
                holder.taskInfoLayout.setVisibility(View.VISIBLE);
                holder.taskTitle.setText(Utils.getApp().getString(R.string.xmpp_dispatch_task));
                holder.taskName.setText(task.getTitle());
                holder.taskContent.setText(task.detail);
                holder.taskLocation.setText(task.destination);

                // The task's create time fills the expected finish time view using this fixed
                // pattern. Case 9 formats the same field with TimerUtils.formatTime instead.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date2 = new Date(task.getCreateTime());

                holder.taskExpectFinishTime.setText(simpleDateFormat2.format(date2));
                holder.taskStatus.setText(TaskInfo.getStateDesc(Utils.getApp(), task.getState()));
                holder.taskInfoLayout.setTag(position);
                // Each bind creates a new TaskClickListener for this row's task.
                holder.taskInfoLayout.setOnClickListener(new TaskClickListener(task));
                holder.taskInfoLayout.setOnLongClickListener(longClickListener);

                break;
            case 9: // 任务状态更新
                Gson gsonStatus = new Gson();
                // Same binding as case 8 except for the title and the way the time is formatted.
                TaskInfo taskStatus = gsonStatus.fromJson(items.get(position).content, TaskInfo.class);
                holder.taskInfoLayout.setVisibility(View.VISIBLE);
                holder.taskTitle.setText(Utils.getApp().getString(R.string.xmpp_dispatch_task_status_update));
                holder.taskName.setText(taskStatus.getTitle());
                holder.taskContent.setText(taskStatus.detail);
                holder.taskLocation.setText(taskStatus.destination);
                holder.taskExpectFinishTime.setText(TimerUtils.formatTime(taskStatus.getCreateTime()));
                holder.taskStatus.setText(TaskInfo.getStateDesc(Utils.getApp(), taskStatus.getState()));

                holder.taskInfoLayout.setTag(position);
                holder.taskInfoLayout.setOnClickListener(new TaskClickListener(taskStatus));
                holder.taskInfoLayout.setOnLongClickListener(longClickListener);
                break;
            case 21: // 事件派发
                Gson gsonIncidentDispatch = new Gson();
                IncidentInfo incidentInfo = gsonIncidentDispatch.fromJson(items.get(position).content, IncidentInfo.class);
                holder.incidentInfoLayout.setVisibility(View.VISIBLE);
                holder.incidentTitle.setText(Utils.getApp().getString(R.string.xmpp_dispatch_incident));
                holder.incidentName.setText(incidentInfo.getName());
                holder.incidentContent.setText(incidentInfo.getDesc());
                // A null or empty address shows as empty text.
                holder.incidentLocation.setText(!TextUtils.isEmpty(incidentInfo.getAddr()) ? incidentInfo.getAddr() : "");

                SimpleDateFormat incidentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date incidentCreateDate = new Date(incidentInfo.getEventCreateTime());

                holder.incidentExpectFinishTime.setText(incidentFormat.format(incidentCreateDate));
                // The status view shows the incident priority derived from its level.
                holder.incidentStatus.setText(IncidentInfo.getIncidentPriorityString(incidentInfo.getLevel()));

                holder.incidentInfoLayout.setTag(position);
                // The lambda captures this row's parsed IncidentInfo, so the detail screen opens
                // for that object rather than by position.
                holder.incidentInfoLayout.setOnClickListener(view -> openIncidentDetail(incidentInfo, view));
                holder.incidentInfoLayout.setOnLongClickListener(longClickListener);
                break;
            case 22: // 事件状态更新
                Gson gsonIncidentStatusUpdate = new Gson();
                IncidentInfo statusUpIncidentInfo = gsonIncidentStatusUpdate.fromJson(items.get(position).content, IncidentInfo.class);
                holder.incidentInfoLayout.setVisibility(View.VISIBLE);
                holder.incidentTitle.setText(Utils.getApp().getString(R.string.xmpp_dispatch_incident_status_update));
                holder.incidentName.setText(statusUpIncidentInfo.getName());
                holder.incidentContent.setText(statusUpIncidentInfo.getDesc());
                holder.incidentLocation.setText(!TextUtils.isEmpty(statusUpIncidentInfo.getAddr()) ? statusUpIncidentInfo.getAddr() : "");

                SimpleDateFormat statusUpIncidentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                // DateFormat.format(Object) accepts a Number as epoch milliseconds. Passing the
                // long directly therefore gives the same text as wrapping it in a Date, as case 21
                // does.
                holder.incidentExpectFinishTime.setText(
                        statusUpIncidentFormat.format(statusUpIncidentInfo.getEventCreateTime()));
                holder.incidentStatus.setText(
                        IncidentInfo.getIncidentPriorityString(statusUpIncidentInfo.getLevel()));

                holder.incidentInfoLayout.setTag(position);
                holder.incidentInfoLayout.setOnClickListener(view -> openIncidentStatusDetail(statusUpIncidentInfo, view));
                holder.incidentInfoLayout.setOnLongClickListener(longClickListener);
                break;
            case 16: // 工单派发
                holder.workOrderTaskInfoLayout.setVisibility(View.VISIBLE);
                Gson gsonDispatch = new Gson();
                AssignmentInfo orderDispatch = gsonDispatch.fromJson(items.get(position).content, AssignmentInfo.class);
                String dispatchName = orderDispatch.getTitle();
                String dispatchType = orderDispatch.getTaskTypeName();
                int dispatchStatus = orderDispatch.getState();
                String dispatchDetails = orderDispatch.getDetail();
                holder.workOrderTitle.setText(Utils.getApp().getString(R.string.xmpp_work_order_notice));
                holder.workOrderName.setText(dispatchName);
                holder.workOrderType.setText(dispatchType);
                holder.workOrderStatus.setText(AssignmentInfo.getWorkOrderStatusDes(dispatchStatus));
                holder.workOrderDetails.setText(dispatchDetails);
                break;
            case 17: // 公告
                holder.announcementLayout.setVisibility(View.VISIBLE);
                JsonParser jsonParserAnnouncementCreate = new JsonParser();
                JsonObject createObj = jsonParserAnnouncementCreate.parse(itemInfo.extContent).getAsJsonObject();
                // announceType, title, coverPic, announceId and summary must all be present in
                // extContent.
                int announceType = createObj.get("announceType").getAsInt();
                String titleStr = createObj.get("title").getAsString();
                String announcementCoverPicPath = createObj.get("coverPic").getAsString();
                long announceId = createObj.get("announceId").getAsLong();
                String summary = createObj.get("summary").getAsString();
                String announceTitle;
                // Types 1 to 3 prefix the title with a localized label and a full-width colon. For
                // example, type 2 with title Drill gives the announcement label followed by
                // "：Drill". Any other type leaves the title empty.
                switch (announceType) {
                    case 1:
                        announceTitle = Utils.getApp().getString(R.string.news_announcement) + "：" + titleStr;
                        break;
                    case 2:
                        announceTitle = Utils.getApp().getString(R.string.announcement) + "：" + titleStr;
                        break;
                    case 3:
                        announceTitle = Utils.getApp().getString(R.string.notification) + "：" + titleStr;
                        break;
                    default:
                        announceTitle = "";
                }
                holder.announcementTitle.setText(announceTitle);
                holder.announcementSummary.setText(summary);

                // Only a non-empty coverPic path is loaded.
                if (!TextUtils.isEmpty(announcementCoverPicPath)) {
                    try {
                        String serverIp = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP);
                        int serverPort = SettingManager.getInstance().getInt(SettingManager.SettingKey.SERVER_PORT);
                        URL announcementCoverPic = new URL(announcementCoverPicPath);
                        // Keeps the scheme and the file part (path plus query) of the stored URL
                        // but replaces its host and port with the configured server. For example,
                        // scheme http and path /img/c.png with configured host h and port 81 give
                        // http on host h, port 81, path /img/c.png.
                        URL coverUrl = new URL(announcementCoverPic.getProtocol(), serverIp, serverPort, announcementCoverPic.getFile());
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.ic_announcement_default);
                        CornerTransform transformation = new CornerTransform(holder.coverPic.getContext(), 5);
                        // 只有后两个角设置为圆角
                        transformation.setRoundedCorners(false, false, true, true);
                        // Loading against the application context ties the request to the app
                        // rather than to an activity. The placeholder shows until the image
                        // arrives.
                        Glide.with(Utils.getApp()).load(coverUrl.toString()).apply(requestOptions).transform(transformation).into(holder.coverPic);
                    } catch (MalformedURLException ex) {
                        // A malformed stored URL is logged and the default cover is shown. The rest
                        // of the row still binds.
                        LOGGER.error("the announcement cover = {} is malformed, the ex = {}", announcementCoverPicPath, ex);
                        Log.d(TAG, "the announcement cover is malformed, the url = " + announcementCoverPicPath);
                        Glide.with(Utils.getApp()).clear(holder.coverPic);
                        holder.coverPic.setImageResource(R.drawable.ic_announcement_default);
                    }
                } else {
                    Glide.with(Utils.getApp()).clear(holder.coverPic);
                    holder.coverPic.setImageResource(R.drawable.ic_announcement_default);
                }

                // The lambda captures the announceId and announceType parsed above, so the click
                // opens the matching detail screen.
                holder.announcementLayout.setOnClickListener(view -> openAnnouncementDetail(announceId, announceType, view));
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Routes to the announcement detail screen with the id and type read from the row's
     * extContent.
     */
    private static void openAnnouncementDetail(long announceId, int announceType, View v) {
        Router.startEmergencyAnnouncementDetailActivity(announceId, announceType);
    }

    /**
     * Opens the incident detail screen for a dispatch card.
     */
    private static void openIncidentDetail(IncidentInfo incidentInfo, View view) {
        Router.startIncidentDetailActivity(incidentInfo);
    }

    /**
     * Opens the same incident detail screen for a status update card.
     */
    private static void openIncidentStatusDetail(IncidentInfo statusUpIncidentInfo, View view) {
        Router.startIncidentDetailActivity(statusUpIncidentInfo);
    }

    /**
     * Caches every child view of the shared row layout, so findViewById runs only when a row is
     * first inflated. One holder covers all card kinds because every row uses the same layout.
     */
    private static class ViewHolder {
        private TextView timeView;
        private LinearLayout videoConferenceLayout;
        private TextView videoConferenceName;
        private TextView videoConferenceNumber;
        private LinearLayout liveNotificationLayout;
        private TextView liveNotificationTitle;
        private TextView liveName;
        private TextView liveStarter;
        private TextView liveDesc;

        private View liveBreakLine;
        private TextView liveShowDetail;

        private LinearLayout taskInfoLayout;
        private TextView taskTitle;
        private TextView taskName;
        private TextView taskExpectFinishTime;
        private TextView taskLocation;
        private TextView taskStatus;
        private TextView taskContent;

        private LinearLayout incidentInfoLayout;
        private TextView incidentTitle;
        private TextView incidentName;
        private TextView incidentExpectFinishTime;
        private TextView incidentLocation;
        private TextView incidentStatus;
        private TextView incidentContent;

        private LinearLayout workOrderTaskInfoLayout;
        private TextView workOrderTitle;
        private TextView workOrderName;
        private TextView workOrderType;
        private TextView workOrderStatus;
        private TextView workOrderDetails;

        private LinearLayout announcementLayout;
        private TextView announcementTitle;
        private TextView announcementSummary;
        private ImageView coverPic;

        private LinearLayout workOrderFeedbackLayout;
        private TextView workOrderFeedback;
        private TextView workOrderFeedbackTitle;
        private TextView workOrderFeedbackDetails;

        private LinearLayout gmeetInviteLayout;
        private TextView gmeetInviteTitle;
        private TextView gmeetTheme;
        private TextView gmeetInviteName;
        private TextView gmeetTime;
        private TextView gmeetNumber;
    }

    /**
     * Click handler for task cards. It is an inner class so it can reach the adapter through
     * getAdapter.
     */
    class TaskClickListener implements View.OnClickListener {
        TaskInfo task;

        public TaskClickListener(TaskInfo taskInfo) {
            this.task = taskInfo;
        }

        @Override
        public void onClick(View view) {
            updateTaskStatus(this, view);
        }

        /**
         * Only when the task's state is none of 2, 4, 8 or 16 does it ask the server to set state
         * 2. The detail screen opens right after the request is issued, without waiting for the
         * callback. The callback's outcome appears only as a toast.
         */
        private void updateTaskStatus(TaskClickListener listener, View view) {
            int state = task.getState();
            if (state != 2
                    && state != 4
                    && state != 8
                    && state != 16) {
                ServerApi.getInstance().updateTaskState(
                        2, task.getId(),
                        (response, result) -> {
                            // A null result means no usable response and is reported as a network
                            // failure.
                            if (result == null) {
                                ToastUtils.showShort(
                                        StringUtils.getString(R.string.toast_connect_fail_by_network)
                                );
                                return;
                            }
                            // Code 0 is success, 100 is an invalid token, and any other code is a
                            // generic failure.
                            if (result.status.code == 0) {
                                ToastUtils.showShort(
                                        StringUtils.getString(R.string.modify_task_status_success)
                                );
                            } else if (result.status.code == 100) {
                                ToastUtils.showShort(
                                        StringUtils.getString(R.string.modify_task_status_failed_invalid_token)
                                );
                            } else {
                                ToastUtils.showShort(
                                        StringUtils.getString(R.string.modify_task_status_failed)
                                );
                            }
                        }
                );
            }
            // Rebinds all rows from items whether or not a request was sent.
            listener.getAdapter().notifyDataSetChanged();
            Log.d(ChatMessageAdapter2.class.getName(), "chatMessageAdapter 修改之后的状态：" + task.getState());
            // Router.useNewEvent decides which of the two task detail screens opens.
            if (Router.useNewEvent) {
                Router.startEmergencyTaskDetailNewActivity(task);
            } else {
                Router.startEmergencyTaskDetailActivity(task);
            }
        }

        private ChatMessageAdapter2 getAdapter() {
            return ChatMessageAdapter2.this;
        }
    }

    /**
     * Result handler for a live subscribe request made by LiveSubscribeClickListener. It keeps the
     * group id, title and extra needed to open the player.
     */
    class LiveSubscribeResultListener implements OnRequestResultListener {
        private String groupId;
        private String liveContent;
        private String liveExtra;

        public LiveSubscribeResultListener(
                String groupId,
                String liveContent,
                String liveExtra) {
            this.groupId = groupId;
            this.liveContent = liveContent;
            this.liveExtra = liveExtra;
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            // Handles three outcomes: a null result as a failed subscribe, code 0 as success and
            // code 93 as a closed room. Any other code shows nothing.
            if (result != null) {
                if (result.status.code == 0) {
                    // On code 0 the result is cast to NiuxinLiveChannelSingleInfo, so the request
                    // behind this listener must produce that type.
                    NiuxinLiveChannelSingleInfo singleInfo = (NiuxinLiveChannelSingleInfo) result;
                    if (singleInfo.data == null) {
                        ToastUtils.showShort(
                                Utils.getApp().getString(R.string.xmpp_invalid_live_address)
                        );
                        return;
                    }
                    if (Api.getApiLive() == null) {
                        ToastUtils.showLong(R.string.unsupport_operation);
                        return;
                    }
                    // The play URL is built from the channel's base MRL, with the group id passed
                    // as the stream argument. An empty result is reported as an invalid address.
                    String liveUrl = Api.getApiLive().getUrlByLiveBaseMrlAndStream(
                            singleInfo.data.getBaseMrl(),
                            groupId);
                    if (!TextUtils.isEmpty(liveUrl)) {
                        // Opens the player with the group id, the URL, the title, a fixed 0 and
                        // the extra given at construction.
                        Router.startLivePlayActivity(
                                groupId, liveUrl, liveContent, 0, liveExtra);
                    } else {
                        ToastUtils.showShort(
                                Utils.getApp().getString(R.string.xmpp_invalid_live_address)
                        );
                    }

                } else if (result.status.code == 93) {
                    ToastUtils.showShort(
                            Utils.getApp().getString(R.string.xmpp_live_room_closed)
                    );
                }
            } else {
                ToastUtils.showShort(
                        Utils.getApp().getString(R.string.xmpp_live_subscribe_group_fail)
                );
            }
        }
    }
}
