/*
 * Central navigation helper that turns feature requests into ARouter route paths with named
 * extras, so modules can start each other's screens and get each other's fragments without
 * compile-time references. Most methods build a postcard and call navigation, which starts an
 * activity, or returns a fragment instance for fragment routes. getMainActivityPath picks the
 * start screen from the running application's class name. The intent builders resolve a route to a
 * concrete Intent so that results can come back through startActivityForResult on an activity or a
 * fragment.
 */
package com.taltanix.mpublic.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.base.BaseFragment;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.TaskInfo;
import com.taltanix.mpublic.bean.contact.EnumChooseContactsType;

import java.util.ArrayList;

public class Router {

    /**
     * One ARouter instance, cached when the class loads; ARouter.getInstance throws unless ARouter
     * has been initialised, so init must run before Router is first used.
     */
    private static ARouter router = ARouter.getInstance();
    /**
     * Public mutable switches, true by default; any caller can flip them at runtime for the whole
     * process.
     */
    public static boolean useNewEvent = true;
    public static boolean useNewWorkOrder = true;

    /**
     * Matches the manifest Application class name against known module apps. Most matches return a
     * route for startMainActivity to navigate to. The contacts, xmpp and map cases open their
     * fragment inside a host activity right away and return null, so the caller does nothing more.
     * Unmatched names fall through to /app/activity/main.
     */
    public static String getMainActivityPath(Context context) {
        String name = context.getApplicationInfo().className;
        if (name.equals("com.taltanix.contact.ContactApplication")) {
            // getContactsFragment builds a fragment instance here only so its class name can be
            // read; that name goes to the contacts host activity with no title bar.
            startFragmentContentActivity("联系人fragment", getContactsFragment().getClass().getName(), null, false);
            return null;
        } else if (name.equals("com.taltanix.auth.AuthApplication")) {
            return "/auth/activity/none";
        } else if (name.equals("com.taltanix.intercom.IntercomApplication")) {
            return "/intercom/activity/intercom";
        } else if (name.equals("com.taltanix.gphone.GPhoneApplication")) {
            return "/gphone/activity/main";
        } else if (name.equals("com.taltanix.xmpp.XmppApplication")) {
            // The conversation fragment opens in the conversation host activity, not the contacts
            // one.
            startFragmentConversationActivity("聊天fragment", getConversationFragment().getClass().getName(), null, false);
            return null;
        } else if (name.endsWith("com.taltanix.emergency.ui.EmergencyApplication")) {
            return "/emergency/activity/main";
        } else if (name.equals("com.taltanix.live.LiveApplication")) {
            return "/live/activity/main";
        } else if (name.equals("com.taltanix.map.MapApplication")) {
            // The map fragment also opens in the conversation host activity.
            startFragmentConversationActivity("地图fragment", getMapFragment().getClass().getName(), null, false);
            return null;
        } else if (name.equals("com.taltanix.gmeet.GMeetApplication")) {
            return "/gmeetConference/activity/gmeetStart";
        }
        return "/app/activity/main";

    }

    public static void startMainActivity(Context context) {
        startMainActivity(context, null);
    }

    /**
     * A null or empty path, as returned for modules that already launched themselves, skips
     * navigation. Otherwise the bundle, which may be null, travels under the key bundle.
     */
    public static void startMainActivity(Context context, Bundle bundle) {
        String path = getMainActivityPath(context);
        if (!TextUtils.isEmpty(path)) {
            router.build(path).withBundle("bundle", bundle).navigation();
        }
    }

    public static void startLoginActivity() {
        router.build("/auth/activity/login").navigation();
    }

    /**
     * For fragment routes, navigation returns a new fragment instance; the cast throws
     * ClassCastException if the routed fragment is not a BaseFragment.
     */
    public static BaseFragment getConversationFragment() {
        return (BaseFragment) router.build("/conversation/fragment/conversation").navigation();
    }

    public static BaseFragment getContactsFragment() {
        return (BaseFragment) router.build("/contacts/fragment/contacts").navigation();
    }


    public static void startContactsDetailActivity(String contactId, boolean isLocal) {
        router.build("/contacts/activity/detail").withString("contactId", contactId).withBoolean("LOCAL", isLocal).navigation();
    }

    /**
     * Generic fragment lookup: the caller's bundle is nested under the key bundle inside the
     * extras given to the fragment, not merged into them.
     */
    public static BaseFragment getFragment(String path, Bundle bundle) {
        return (BaseFragment) router.build(path).withBundle("bundle", bundle).navigation();
    }

    /**
     * Packs the title, the fragment class name and the title-bar flag into the bundle, then opens
     * the contacts module's generic fragment host. A null bundle is replaced with a new one. A
     * caller's bundle is changed in place, and any title, className or isNeedTitleBar entries it
     * already holds are overwritten.
     */
    public static void startFragmentContentActivity(String title, String name, Bundle bundle, boolean isNeedTitleBar) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("title", title);
        bundle.putString("className", name);
        bundle.putBoolean("isNeedTitleBar", isNeedTitleBar);
        router.build("/contacts/activity/fragmentContent").withBundle("bundle", bundle).navigation();
    }

    /**
     * Packs the bundle the same way as startFragmentContentActivity, but routes it to the
     * conversation module's host activity.
     */
    public static void startFragmentConversationActivity(String title, String name, Bundle bundle, boolean isNeedTitleBar) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("title", title);
        bundle.putString("className", name);
        bundle.putBoolean("isNeedTitleBar", isNeedTitleBar);
        router.build("/conversation/activity/fragmentContent").withBundle("bundle", bundle).navigation();
    }

    public static void startLiveMainActivity() {
        router.build("/live/activity/live").navigation();
    }

    public static void startLiveMonitorActivity() {
        router.build("/live/activity/monitor").navigation();
    }

    /**
     * The title argument is sent under the key address, next to the two coordinates.
     */
    public static void startMapDetailActivity(double latitude, double longitude, String title) {
        router.build("/map/activity/detail").withDouble("latitude", latitude)
                .withDouble("longitude", longitude).withString("address", title).navigation();
    }

    public static void startUpdateMapFromServerActivity() {
        router.build("/map/activity/update").navigation();
    }

    public static BaseFragment getMapFragment() {
        return (BaseFragment) router.build("/map/fragment/map").navigation();
    }

    public static void startSelectLocationActivityForEle(Activity activity, String longitude, String latitude, int requestCode) {
        // Navigating with an activity and a request code starts the screen for result, so the
        // chosen location returns to that activity's onActivityResult; the coordinates travel as
        // strings.
        router.build("/map/activity/selectLocation").withString("longitude", longitude).withString("latitude", latitude).navigation(activity, requestCode);
    }

    public static void startLiveCameraActivity(boolean upload, String baseRoot, String title, String baseMrl) {
        // baseRoot is sent under the key stream.
        router.build("/live/activity/liveCamera").withBoolean("upload", upload)
                .withString("stream", baseRoot).withString("title", title).withString("baseMrl", baseMrl).navigation();
    }

    public static void startLivePlayActivity(String streamUrl, String liveUrl, String title, int num, String id) {
        router.build("/live/activity/livePlay").withString("stream", streamUrl)
                .withString("url", liveUrl).withString("title", title).withInt("playMode", num).withString("contactId", id).navigation();
    }

    /**
     * Started for result, so the chosen group comes back to the given activity.
     */
    public static void startLiveChooseGroupActivity(Activity activity, int requestCode) {
        router.build("/live/activity/chooseGroup").navigation(activity, requestCode);
    }

    /**
     * Carries the same extras as the live camera route plus the sender's user name;
     * FLAG_ACTIVITY_NEW_TASK starts the screen in its own task.
     */
    public static void startStartLiveActivity(boolean upload, String baseRoot, String title, String baseMrl, String senderUserName) {
        router.build("/chat/activity/startLive").withBoolean("upload", upload)
                .withString("stream", baseRoot).withString("title", title).withString("baseMrl", baseMrl)
                .withString("senderUserName", senderUserName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void startIntecomSettingActivity() {
        router.build("/intercom/activity/setting").navigation();
    }

    public static void startSmsActivity(String phone, String disPlayName) {
        router.build("/phone/activity/sms").withString("phone", phone).withString("disPlayName", disPlayName).navigation();
    }

    public static void startChatActivity(String contactId, int type) {
        router.build("/chat/activity/chat").withString("contactId", contactId).withInt("TYPE", type).navigation();
    }

    /**
     * Same route and extras as startChatActivity, but started for result on the given activity.
     */
    public static void startChatActivityForResult(Activity activity, String contactId, int type, int requestCode) {
        router.build("/chat/activity/chat").withString("contactId", contactId).withInt("TYPE", type).navigation(activity, requestCode);
    }

    public static void startConferenceActivity(String groupId, boolean isComingFirst) {
        router.build("/phone/activity/conference").withString("groupId", groupId).withBoolean("isComingFirst", isComingFirst).navigation();
    }

    public static void startConferenceSettingActivity(String groupId) {
        router.build("/phone/activity/conferenceSetting").withString("groupId", groupId).navigation();
    }

    public static void startAssignmentActivity() {
        router.build("/emergency/activity/assignment").navigation();
    }

    public static void startAssignmentDetailActivity(long bh) {
        // The number bh travels as work_order_id, the same key the work order detail routes use.
        router.build("/emergency/activity/assignmentDetail").withLong("work_order_id", bh).navigation();
    }

    public static void startAssignmentStepTaskDetailActivity(long parentWorkOrderId, long responsibleWorkOrderId) {
        router.build("/emergency/activity/assignmentStepTaskDetail").withLong("parent_work_order_id", parentWorkOrderId).withLong("responsible_work_order_id", responsibleWorkOrderId).navigation();
    }

    /**
     * The task detail and detailNew routes both receive the TaskInfo as a Parcelable under
     * taskInfo.
     */
    public static void startEmergencyTaskDetailActivity(TaskInfo taskInfo) {
        router.build("/emergency/activity/task/detail").withParcelable("taskInfo", taskInfo).navigation();
    }

    public static void startEmergencyTaskDetailNewActivity(TaskInfo taskInfo) {
        router.build("/emergency/activity/task/detailNew").withParcelable("taskInfo", taskInfo).navigation();
    }

    public static void startEmergencyAnnouncementDetailActivity(long announcementId, int announcementType) {
        router.build("/emergency/activity/announcementDetail").withLong("announcement_id", announcementId).withInt("announcement_type", announcementType).navigation();
    }

    public static void startEmergencyAnnouncementListActivity(int type) {
        router.build("/emergency/activity/announcement").withString("announcement_type", String.valueOf(type)).navigation();
    }

    public static void startEmergencyGroupNoticeDetailActivity(long groupNoticeId) {
        router.build("/chat/activity/groupNoticeDetail").withLong("group_notice_id", groupNoticeId).navigation();
    }

    public static void startAssignmentFeedbackDetailActivity(long bh, String workOrderId) {
        // The second argument travels as feedback_id.
        router.build("/emergency/activity/assignmentFeedbackDetail").withLong("work_order_id", bh).withString("feedback_id", workOrderId).navigation();
    }

    public static void startTaskActivity() {
        router.build("/emergency/activity/task").navigation();
    }

    public static void startIncidentActivity() {
        router.build("/emergency/activity/incident").navigation();

    }

    /**
     * This overload and the IncidentInfo one below reach the same detail route with different
     * extras: a String under eventId here, and a Parcelable under incidentInfo there.
     */
    public static void startIncidentDetailActivity(String incidentInfo) {
        router.build("/emergency/activity/incident/detail").withString("eventId", incidentInfo).navigation();
    }


    public static void startIntercomActivity() {
        router.build("/intercom/activity/intercom").navigation();
    }

    public static void startMainActivityInMsgFragment(String contactId, int type) {
        // Opens the /app/activity/Electricity route, carrying the same contactId and TYPE keys as
        // the chat route.
        router.build("/app/activity/Electricity").withString("contactId", contactId).withInt("TYPE", type).navigation();
    }

    public static void startUploadActivity() {
        router.build("/emergency/activity/upload").navigation();
    }

    public static void startWorkOrderActivity() {
        router.build("/emergency/activity/workOrder").navigation();
    }

    public static void startWorkOrderDetailActivity(long bh) {
        // ARouter matches paths exactly, so the wordOrder spellings in these two routes must stay
        // as they are.
        router.build("/emergency/activity/wordOrderDetail").withLong("work_order_id", bh).navigation();
    }

    public static void startWorkOrderStepTaskDetailActivity(long parentWorkOrderId, long responsibleWorkOrderId) {
        router.build("/emergency/activity/wordOrderStepTaskDetail").withLong("parent_work_order_id", parentWorkOrderId).withLong("responsible_work_order_id", responsibleWorkOrderId).navigation();
    }

    public static void startEventActivity() {
        router.build("/emergency/activity/event").navigation();
    }

    public static void startIncidentDetailActivity(IncidentInfo incidentInfo) {
        router.build("/emergency/activity/incident/detail").withParcelable("incidentInfo", incidentInfo).navigation();
    }


    public static void startWorkOrderFeedbackDetail(long bh, String imei) {
        // The second argument, named imei, travels as feedback_id, just as in
        // startAssignmentFeedbackDetailActivity.
        router.build("/emergency/activity/workOrderFeedbackDetail").withLong("work_order_id", bh).withString("feedback_id", imei).navigation();
    }

    public static void startMediaActivity() {
        router.build("/emergency/activity/media").navigation();
    }

    public static void startTopicListActivity() {
        router.build("/emergency/activity/topic/list").navigation();
    }

    public static void startAuthUserSettingActivity() {
        router.build("/auth/activity/userSetting").navigation();
    }

    public static void startAuthSecuritySettingActivity() {
        router.build("/auth/activity/securitySetting").navigation();
    }

    public static void startIntercomLockScreenActivity() {
        // NEW_TASK together with EXCLUDE_FROM_RECENTS starts the lock screen in its own task and
        // keeps it out of the recent-apps list.
        router.build("/intercom/activity/lockScreen").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
    }

    public static void startSendLocationActivity(Activity activity, int requestCode) {
        // Started for result, so the location picked on the send screen returns to the given
        // activity.
        router.build("/map/activity/send").navigation(activity, requestCode);
    }

    public static void startVideoConferenceGMeetActivity(String emergencyId, String groupId) {
        // emergencyId is sent as roomName to the GMeet start route, the same route
        // getMainActivityPath returns for the GMeet application.
        router.build("/gmeetConference/activity/gmeetStart").withString("roomName", emergencyId).withString("groupId", groupId).navigation();
    }

    public static void startVideoMeetingControlActivity(String groupId, boolean canStart) {
        // Two similar routes: controls receives the id as meetingId, while control below receives
        // it as groupId.
        router.build("/videoConference/activity/controls").withString("meetingId", groupId).withBoolean("canStart", canStart).navigation();
    }

    public static void startVideoConferenceControlActivity(String groupId, boolean canStart) {
        router.build("/videoConference/activity/control").withString("groupId", groupId).withBoolean("canStart", canStart).navigation();
    }

    public static void startVideoConferenceSettingActivity() {
        router.build("/video/conference/setting").navigation();
    }

    public static void startVideoMeetingCreateActivity(String member, String memberId, String meetingName) {
        router.build("/videoConference/activity/start").withString("member", member).withString("memberId", memberId).withString("meetingName", meetingName).navigation();
    }


    public static void startAudioConferenceControlActivity(String meetingId, String emergencyId) {
        // meetingId travels as conferenceId and emergencyId as groupId.
        router.build("/audioConference/activity/control").withString("conferenceId", meetingId).withString("groupId", emergencyId).navigation();
    }

    public static void startSelectOrganizationContactActivity(Activity activity, int requestCode, String selectedContacts, ArrayList<String> disableId) {
        // selectedContacts goes under GROUP_ID, and the ids to exclude go as a string list under
        // CONTACT_ID_EXCLUDE.
        router.build("/contacts/activity/select").withString("GROUP_ID", selectedContacts).withStringArrayList("CONTACT_ID_EXCLUDE", disableId).navigation(activity, requestCode);
    }

    public static void startPictureActivity(Activity activity, int requestCode) {
        router.build("/contacts/activity/pictureEdit").navigation(activity, requestCode);
    }

    /**
     * Resolves the route to an explicit Intent instead of navigating. LogisticsCenter.completion
     * fills in the destination class from ARouter's route table, then the postcard extras are
     * copied into a new Intent, so the caller decides how to start it. Operation key 2 and the
     * excluded ids, as a Serializable list, are the extras.
     */
    public static Intent getChooseContactActivityIntent(Activity activity, ArrayList<String> disableId) {
        Postcard postcard = ARouter.getInstance().build("/contacts/activity/choose")
                .withInt("GROUP_OPERATION_KEY", 2).withSerializable("EXIST_MEMBERS_LIST", disableId);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    public static void startChooseContactActivity(Activity activity, int requestCode, ArrayList<String> disableId) {
        // Starts the resolved intent for result on the activity.
        activity.startActivityForResult(getChooseContactActivityIntent(activity, disableId), requestCode);
    }

    public static void startChooseContactActivityForEle(Activity activity, int requestCode) {
        router.build("/contacts/activity/selectContactFromOrganization").navigation(activity, requestCode);
    }

    public static void startChooseContactOrGroupActivity(Activity activity, int requestCode, int type, String selectedContactOrGroup) {
        // The operation type and the selected contact or group id are passed through unchanged.
        router.build("/contacts/activity/choose").withInt("GROUP_OPERATION_KEY", type).withString("GROUP_OR_CONTACT_ID_KEY", selectedContactOrGroup).navigation(activity, requestCode);
    }

    /**
     * Same resolution as getChooseContactActivityIntent, but with operation key -1 instead of 2.
     */
    public static Intent getChooseContactOrGroupActivityIntent(Activity activity, ArrayList<String> disableId) {
        Postcard postcard = ARouter.getInstance().build("/contacts/activity/choose")
                .withInt("GROUP_OPERATION_KEY", -1).withSerializable("EXIST_MEMBERS_LIST", disableId);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    public static void startChooseContactOrGroupActivity(Activity activity, int requestCode, ArrayList<String> disableId) {
        activity.startActivityForResult(getChooseContactOrGroupActivityIntent(activity, disableId), requestCode);
    }

    public static void startChooseGroupActivityForEle(Activity activity, ArrayList<String> selectedContactOrGroup, int requestCode) {
        // The already chosen group ids go under chosen_group_ids.
        router.build("/contacts/activity/chooseGroup").withStringArrayList("chosen_group_ids", selectedContactOrGroup).navigation(activity, requestCode);
    }

    /**
     * Targets the choosen route and adds the already chosen contacts as a second Serializable
     * list, next to the excluded ids.
     */
    public static Intent getChooseContactsInChoosenActivityIntent(Activity activity, ArrayList<String> disableId, ArrayList<ContactInfo> choosenList) {
        Postcard postcard = ARouter.getInstance().build("/contacts/activity/choosen")
                .withInt("GROUP_OPERATION_KEY", -1)
                .withSerializable("EXIST_MEMBERS_LIST", disableId)
                .withSerializable("CHOOSEN_LIST", choosenList);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    public static void startChooseContactAndGroupActivityForEle(Activity activity, int requestCode, EnumChooseContactsType... chooseTypes) {
        // ORs the typeValue of each requested type into one int mask. If, say, two types had the
        // values 1 and 4, chooseContactsTypes would be 5. With no types the mask is 0, and a type
        // given twice changes nothing.
        int types = 0;
        for (EnumChooseContactsType type : chooseTypes) {
            types |= type.typeValue();
        }
        Postcard postcard = router.build("/contacts/activity/selectContactAndGroup")
                .withInt("chooseContactsTypes", types);

        postcard.navigation(activity, requestCode);
    }

    /**
     * Builds the same mask plus existMembers, but the intent is built by hand and started through
     * the fragment, so onActivityResult reaches the fragment rather than its activity. The
     * fragment must be attached, since getActivity supplies the Intent's context.
     */
    public static void startChooseContactAndGroupActivityForEle(Fragment fragment, int requestCode, ArrayList<String> disableId, EnumChooseContactsType... chooseTypes) {
        int types = 0;
        for (EnumChooseContactsType type : chooseTypes) {
            types |= type.typeValue();
        }
        Postcard postcard = router.build("/contacts/activity/selectContactAndGroup")
                .withInt("chooseContactsTypes", types)
                .withStringArrayList("existMembers", disableId);
        LogisticsCenter.completion(postcard);
        {
            Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns only the dial route path; the caller builds and navigates it.
     */
    public static String getGPhoneDialPath() {
        return "/gphone/activity/dial";
    }


    public static void startH5WebView(String url) {
        // The URL is passed unchanged under web_url.
        router.build("/h5/activity/webview").withString("web_url", url).navigation();
    }

    /**
     * mContext is cast to Activity, so passing any other Context throws ClassCastException; the
     * request code is also sent as an extra.
     */
    public static void startChooseContactAndGroupActivity(Context mContext, int requestCode) {
        router.build("/contacts/activity/chooseContactAndGroup").withInt("requestCode", requestCode).navigation((Activity) mContext, requestCode);
    }

    public static void startChooseContactAndGroupActivityAuto(Context context, int requestCode, EnumChooseContactsType... types) {
        // Forwards the context and request code to startChooseContactAndGroupActivity.
        startChooseContactAndGroupActivity(context, requestCode);
    }
}
