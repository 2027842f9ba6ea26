/*
 * Shows the video conference participant list, built from the current user plus every chosen phone
 * number, and lets rows be removed before starting the call. The call can start in two ways: by
 * first creating a group, or directly without a group. onCreate wires the views and calls
 * loadParticipants, which fills participants and selectedContacts and then calls refreshList to
 * redraw the adapter and the count. Button clicks pass through AopClickAspect to handleClick,
 * which sends a request answered by groupCreateListener or noGroupCallListener. On success each
 * listener stores contacts in the video conference API, opens the control screen with a group id
 * and finishes this activity. ParticipantRemoveListener edits participants directly, so that list
 * is the shared state.
 */
package com.taltanix.videoconference.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.ListViewCompat;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.StartConferenceContactInfo;
import com.taltanix.mpublic.bean.videoconference.NiuxinNoGroupConference;
import com.taltanix.mpublic.bean.videoconference.NoGroupConference;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.slf4j.LoggerFactory;

public class VideoConferenceParticipantsListActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Built once by initPointcut in the static initializer and reused for every join point made in
     * onClick.
     */
    private static JoinPoint.StaticPart clickPoint;
    private static final String TAG;

    /**
     * Package-visible so ParticipantRemoveListener can turn a tapped row view into its position.
     */
    ListViewCompat listView;

    /**
     * One entry per chosen phone number, so a contact with two chosen numbers appears twice; after
     * loadParticipants the current user is always at index 0. Package-visible because
     * ParticipantRemoveListener removes from it and handleClick reads it.
     */
    final List<ConferenceContactInfo> participants = new ArrayList<>();

    private ConferenceParticipantsAdapter adapter;//参加者列表的适配器
    private TextView countView;//展示当前电话会议参加者的个数

    /**
     * ContactInfo objects in the same order in which loadParticipants added participants;
     * noGroupCallListener passes those still matching a participant to setParticipants.
     */
    private List<ContactInfo> selectedContacts = new ArrayList<>();

    /**
     * Created in onCreate and shown by handleClick before a request; the listeners dismiss it.
     */
    private LoadErrorDialog loadingDialog;

    private final View.OnClickListener itemClickListener = new ParticipantRemoveListener(this);

    /**
     * A result counts as success only when it is non-null and its status code is 0; the cast to
     * NiuxinGroupInfo relies on createGroup delivering that type.
     */
    private final OnRequestResultListener groupCreateListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            // On failure the dialog is dismissed and a toast is shown; on success the dialog is
            // left as is and the activity finishes.
            if (result != null && result.status.code == 0) {
                /*创建团队成功后，调用视频会议，并且打开视频会议的控制界面*/
                NiuxinGroupInfo resultGroup = (NiuxinGroupInfo) result;
                // 给团队列表的头部插入新加的团队
                GroupInfoIfShow info = new GroupInfoIfShow();
                info.setId(resultGroup.data.id);
                info.setName(resultGroup.data.name);
                info.setContactIds(resultGroup.data.contactIds);
                info.setConferenceId(resultGroup.data.conferenceId);
                info.setStatus(resultGroup.data.status);
                // The new group is inserted at index 0 of a fresh copy of the stored group list,
                // which is then written back.
                List<GroupInfoIfShow> groups = new ArrayList<>(Api.getApiContacts().getGroupInfo());
                groups.add(0, info);
                Api.getApiContacts().setGroupInfo(groups, false);
                // The contacts are read back through getGroup with the new id, so this step
                // depends on setGroupInfo having stored the group first; a null contact list
                // leaves the API's participants unchanged.
                List<ContactInfo> cons = Api.getApiContacts().getGroup(info.getId()).getContacts();
                if (cons != null) {
                    Api.getApiVideoConference().setParticipants(cons);
                }
                Router.startVideoConferenceControlActivity(info.getId(), true);
                VideoConferenceParticipantsListActivity.this.finish();
            } else {
                loadingDialog.dismissAllowingStateLoss();
                UiUtils.showCenterToast(getString(R.string.video_conference_connection_fail));
            }
        }
    };

    /**
     * The dialog is dismissed first, so it closes whatever the outcome; a null result, a non-zero
     * code or missing data all show the same toast.
     */
    private final OnRequestResultListener noGroupCallListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            loadingDialog.dismissAllowingStateLoss();
            if (result != null && result.status.code == 0) {
                NoGroupConference noGroupConference = ((NiuxinNoGroupConference) result).data;
                if (noGroupConference != null) {
                    //无群聊直接发起时，也保存参会联系人列表
                    List<ContactInfo> remaining = new ArrayList<>();
                    for (ConferenceContactInfo participant : participants) {
                        for (ContactInfo contact : selectedContacts) {
                            if (TextUtils.equals(contact.getId(), participant.getContactId())) {
                                remaining.add(contact);
                                break;
                            }
                        }
                    }
                    Api.getApiVideoConference().setParticipants(remaining);
                    //跳转到视频会议界面，将会议的groupId传过去
                    Router.startVideoConferenceControlActivity(noGroupConference.getGroupId(), true);
                    VideoConferenceParticipantsListActivity.this.finish();
                } else {
                    UiUtils.showCenterToast(getString(R.string.conference_configuration_call_fail));
                }
            } else {
                UiUtils.showCenterToast(getString(R.string.conference_configuration_call_fail));
            }
        }
    };

    static {
        // Runs once when the class loads, so clickPoint exists before any onClick can build a join
        // point.
        initPointcut();
        LoggerFactory.getLogger(VideoConferenceParticipantsListActivity.class.getName());
        TAG = VideoConferenceParticipantsListActivity.class.getName();
    }

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile", VideoConferenceParticipantsListActivity.class);
        // Describes the public onClick(View) method returning void, so the join point carries this
        // handler's signature.
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.VideoConferenceParticipantsListActivity", "android.view.View", "v", "", "void"), 140);
    }

    //刷新参会人列表和个数
    final void refreshList() {
        adapter.clearContacts();
        adapter.addContacts(participants);
        adapter.notifyDataSetChanged();
        countView.setText(String.format(getString(R.string.video_conference_participants_count), participants.size()));
    }

    //将传过来的电话列表展示在列表中
    private void loadParticipants() {
        // Both lists are cleared first, so calling this again does not duplicate rows.
        participants.clear();
        selectedContacts.clear();
        String myContactId = Api.getApiAuth().getMyContactInfo().getId();
        ConferenceContactInfo me = new ConferenceContactInfo();
        me.setContactId(myContactId);
        me.setDisplayName(Api.getApiAuth().getMyContactInfo().getDisplayName());
        me.setPhoneNumbers(Api.getApiAuth().getMyContactInfo().getPhoneNumbers());
        //当前用户的号码取自其SIP用户名设置
        me.setPhoneNumberId(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.CALL_SIP_USER_NAME + myContactId));
        me.setPhoneNumber(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.CALL_SIP_USER_NAME + myContactId));
        participants.add(me);
        //selectedContacts 存储的电话会议实际与会人的联系人ContactInfo信息
        selectedContacts.add(Api.getApiAuth().getMyContactInfo());

        //每个选中的号码对应一个参会人
        Map<String, ContactInfo> chosenContacts = Api.getApiVideoConference().getChosenPhoneNumbers();
        // The map key is the chosen phone number and is used as both number id and number. Null
        // values are skipped, so they appear in neither list. For example, {"1001": A, "1002": A}
        // gives participants [me, A/1001, A/1002] and selectedContacts [me, A, A].
        for (String key : chosenContacts.keySet()) {
            ContactInfo contactInfo = chosenContacts.get(key);
            if (contactInfo != null) {
                ConferenceContactInfo participant = new ConferenceContactInfo();
                participant.setContactId(contactInfo.getId());
                participant.setDisplayName(contactInfo.getDisplayName());
                participant.setPhoneNumbers(contactInfo.getPhoneNumbers());
                participant.setPhoneNumberId(key);
                participant.setPhoneNumber(key);
                participants.add(participant);
                selectedContacts.add(contactInfo);
            }
        }

        refreshList();
    }

    //点击经AopClickAspect处理后交给handleClick
    @Override
    public void onClick(View v) {
        // The join point uses this as both this and target with v as the argument; beforePoint is
        // called before the closure is handed to onViewClicked. The closure carries this, v and
        // joinPoint in the order handleClick takes them.
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        aspect.onViewClicked(new ParticipantsListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_conference_chosen_member_list);
        setTitleRes(R.string.video_conference_participants);
        listView = findViewById(R.id.lv_conference_member);
        // The adapter must exist and the click listener must be set before loadParticipants,
        // because refreshList fills the adapter.
        adapter = new ConferenceParticipantsAdapter(VideoConferenceParticipantsListActivity.this, R.layout.video_conference_participants_item);
        adapter.setClickListener(itemClickListener);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_save_call).setOnClickListener(this);
        findViewById(R.id.btn_direct_call).setOnClickListener(this);
        // countView must be found before loadParticipants, since refreshList writes the count into
        // it.
        countView = findViewById(R.id.tv_member_count);

        loadingDialog = new LoadErrorDialog();
        // Runs last, once every view, the adapter and the dialog exist.
        loadParticipants();
    }

    /**
     * Static, with the activity passed in as that. The two id checks are independent, and ids
     * other than the two buttons do nothing.
     */
    static final void handleClick(VideoConferenceParticipantsListActivity that, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.btn_save_call) {
            that.loadingDialog.show(that.getFragmentManager(), "");
            // Only the group branch makes the dialog non-cancelable.
            that.loadingDialog.setCancelable(false);
            that.loadingDialog.showLoading(that.getString(R.string.video_conference_creating_group));
            List<String> contactIds = new ArrayList<>();
            for (ConferenceContactInfo contact : that.participants) {
                contactIds.add(contact.getContactId());
            }
            // remove(Object) drops only the first element equal to the user's id, which is
            // normally the row at index 0. If that row was removed, nothing is dropped. Repeated
            // ids from contacts with several chosen numbers stay repeated.
            contactIds.remove(Api.getApiAuth().getMyContactInfo().getId());

            // The group name is derived from the member ids that remain after the user's id is
            // dropped.
            String groupName = Api.getApiContacts().generalGroupName(contactIds);
            //团队创建
            Api.getApiContacts().createGroup(groupName, contactIds, that.groupCreateListener);
        }
        if (v.getId() == R.id.btn_direct_call) {
            that.loadingDialog.show(that.getFragmentManager(), "");
            that.loadingDialog.showLoading(that.getString(R.string.conference_configuration_saving_and_calling));
            List<StartConferenceContactInfo> list = new ArrayList<>();
            JsonObject conferenceInfo = new JsonObject();
            //配置会议时传递的参与人信息
            for (ConferenceContactInfo contact : that.participants) {
                //组装开启电话会议时需要的对应的联系人和选择的号码的通话方式
                StartConferenceContactInfo info = new StartConferenceContactInfo();
                info.setId(contact.getContactId());
                List<String> phoneNums = new ArrayList<>();
                phoneNums.add(contact.getPhoneNumber());
                info.setPhoneNums(phoneNums);
                list.add(info);
            }
            // The TypeToken carries the generic element type, so Gson writes a JSON array of
            // StartConferenceContactInfo objects.
            JsonArray ucpcontact2NumberInfos = new Gson().toJsonTree(list, new ContactListTypeToken(that).getType()).getAsJsonArray();

            /*会议配置默认为空*/
            conferenceInfo.addProperty("config", "");
            conferenceInfo.add("contact2NumberInfos", ucpcontact2NumberInfos);

            // The response is handled by noGroupCallListener.
            Api.getApiVideoConference().startNoGroupVideoConference(conferenceInfo.toString(), that.noGroupCallListener);
        }
    }
}
