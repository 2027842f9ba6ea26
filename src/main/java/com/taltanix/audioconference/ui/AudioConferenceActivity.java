/*
 * Control screen of a group's audio conference (route /phone/activity/conference, extras groupId
 * and isComingFirst). The conference id comes from the ids kept per group; on a first entry into
 * a group that has none yet, the conference is started for the group. The members are the cached
 * member states of the conference, or else the group's contacts, shown in ConferenceMemberAdapter
 * with their live state (online, mute, isolate) refreshed from the server after each change and every 3 s
 * while shown; a conference ended meanwhile (code 1000) is forgotten and the screen closes.
 * Invite opens the invite screen for the conference, whose invitees join the list; ending the conference stops it on the server
 * and forgets its ids and states. Clicks pass through AopClickAspect as join points.
 */
package com.taltanix.audioconference.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ScheduleWorker;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.net.bean.NiuxinCreateConferenceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.ApiKeyCipher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/phone/activity/conference")
public class AudioConferenceActivity extends BaseToolbarActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("SourceFile", AudioConferenceActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.audioconference.ui.AudioConferenceActivity", "android.view.View", "v", "", "void"), 1);
    }

    String groupId;
    String conferenceId;
    private ConferenceMemberAdapter adapter;
    private List<ConferenceMemberStateItem> members = new ArrayList<>();

    private final OnRequestResultListener refreshListener = (response, result) -> refreshStatus();

    /**
     * 轮询获取状态任务: the status is asked every 3 s while the conference is shown, so an end by another
     * member (code 1000) and the members' changed states are seen; stopped in onDestroy.
     */
    private final ScheduleWorker statusWorker = new ScheduleWorker() {
        @Override
        public void run() {
            refreshStatus();
        }
    };

    private final OnRequestResultListener statusListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                applyStatus(members, response);
                adapter.setItems(members);
                adapter.notifyDataSetChanged();
                Api.getApiAudioConference().updateConferenceStatus(conferenceId, members);
            } else if (result != null && 1000 == result.status.code) { //会议已不存在
                Api.getApiAudioConference().removeConferenceId(groupId);
                Api.getApiAudioConference().removeConferenceMemberStatus(conferenceId);
                UiUtils.showCenterToast(getString(R.string.conference_colsed));
                finish();
            }
        }
    };

    private final OnRequestResultListener startListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0 && ((NiuxinCreateConferenceInfo) result).data != null) {
                conferenceId = ((NiuxinCreateConferenceInfo) result).data.id;
                Api.getApiAudioConference().addConferenceId(groupId, conferenceId);
                showConference();
            } else {
                UiUtils.showCenterToast(getString(R.string.audio_conference_create_conference_fail));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_conference_activity_conference);
        setTitleRes(R.string.audio_conference_title);
        groupId = getIntent().getStringExtra("groupId");
        boolean comingFirst = getIntent().getBooleanExtra("isComingFirst", false);
        findViewById(R.id.conference_invite).setOnClickListener(this);
        findViewById(R.id.conference_end).setOnClickListener(new ConferenceOperationClickListener(this));
        conferenceId = Api.getApiAudioConference().getAudioConferenceId(groupId);
        if (conferenceId == null && comingFirst) {
            Api.getApiAudioConference().startConference(groupId, startListener);
        } else if (conferenceId == null) {
            UiUtils.showCenterToast(getString(R.string.conference_colsed));
            finish();
        } else {
            showConference();
        }
    }

    private void showConference() {
        adapter = new ConferenceMemberAdapter(this, conferenceId, refreshListener);
        ((ListView) findViewById(R.id.conference_member_list)).setAdapter(adapter);
        List<ConferenceMemberStateItem> cached = Api.getApiAudioConference().getConferenceMemberStatus(conferenceId);
        members = cached != null ? cached : membersOfGroup(groupId);
        adapter.setItems(members);
        adapter.notifyDataSetChanged();
        statusWorker.setPeriod(3);
        statusWorker.start();
    }

    @Override
    protected void onDestroy() {
        statusWorker.stop();
        super.onDestroy();
    }

    private void refreshStatus() {
        Api.getApiAudioConference().getConferenceInfo(conferenceId, statusListener);
    }

    private static List<ConferenceMemberStateItem> membersOfGroup(String groupId) {
        List<ConferenceMemberStateItem> items = new ArrayList<>();
        GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
        List<ContactInfo> contacts = group == null ? null : group.getContacts();
        if (contacts != null) {
            for (ContactInfo contact : contacts) {
                ConferenceMemberStateItem item = new ConferenceMemberStateItem();
                item.setContactId(contact.getId());
                item.setDisplayName(contact.getDisplayName());
                item.setPhoneNumberInfos(contact.getPhoneNumbers());
                if (contact.getPhoneNumbers() != null && !contact.getPhoneNumbers().isEmpty()) {
                    item.setPhoneNumber(contact.getPhoneNumbers().get(0).getNumber());
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Reads the member states of a status reply ("data": [{phoneNumber, online, mute, isolate}])
     * into the members with the same phone number; a number not yet listed is added.
     */
    static void applyStatus(List<ConferenceMemberStateItem> members, Response<String> response) {
        if (response == null || response.getResult() == null) {
            return;
        }
        JsonObject body = new JsonParser().parse(ApiKeyCipher.decrypt(response.getResult())).getAsJsonObject();
        JsonElement data = body.get("data");
        if (data == null || !data.isJsonArray()) {
            return;
        }
        for (JsonElement element : data.getAsJsonArray()) {
            ConferenceMemberStateItem state = new Gson().fromJson(element, ConferenceMemberStateItem.class);
            ConferenceMemberStateItem member = null;
            for (ConferenceMemberStateItem item : members) {
                if (item.getPhoneNumber() != null && item.getPhoneNumber().equals(state.getPhoneNumber())) {
                    member = item;
                }
            }
            if (member == null) {
                member = state;
                members.add(member);
            }
            member.setOnline(state.getOnline());
            member.setMute(state.getMute());
            member.setIsolate(state.getIsolate());
            member.setHasStatus(true);
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new AudioConferenceActivityClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(AudioConferenceActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.conference_invite && activity.conferenceId != null) {
            activity.startActivityForResult(inviteIntent(activity, activity.conferenceId, activity.members), REQUEST_INVITE);
        }
    }

    static final int REQUEST_INVITE = 1;

    /** The invite screen, told the numbers already in the conference; it answers 777 with the invited members. */
    static Intent inviteIntent(Activity activity, String conferenceId, List<ConferenceMemberStateItem> members) {
        ArrayList<String> numbers = new ArrayList<>();
        for (ConferenceMemberStateItem member : members) {
            numbers.add(member.getPhoneNumber());
        }
        return new Intent(activity, AudioConferenceInviteMemberActivity.class)
                .putExtra("conferenceId", conferenceId).putStringArrayListExtra("stateListContactIds", numbers);
    }

    /** The invited members of an invite screen's answer, added to the list. */
    @SuppressWarnings("unchecked")
    static boolean addInvited(int requestCode, int resultCode, Intent data, List<ConferenceMemberStateItem> members) {
        if (requestCode != REQUEST_INVITE || resultCode != 777 || data == null || data.getSerializableExtra("stateList") == null) {
            return false;
        }
        members.addAll((List<ConferenceMemberStateItem>) data.getSerializableExtra("stateList"));
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (addInvited(requestCode, resultCode, data, members)) {
            adapter.setItems(members);
            adapter.notifyDataSetChanged();
            refreshStatus();
        }
    }

    /**
     * The end button: stops the conference and forgets its id and member states.
     */
    static class ConferenceOperationClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            Factory factory = new Factory("SourceFile", ConferenceOperationClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.taltanix.audioconference.ui.AudioConferenceActivity$ConferenceOperationClickListener", "android.view.View", "v", "", "void"), 1);
        }

        final AudioConferenceActivity activity;

        ConferenceOperationClickListener(AudioConferenceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect.aspectOf().onViewClicked(new AudioConferenceActivityOperationClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        }

        static void handleClick(ConferenceOperationClickListener listener, View view, JoinPoint point) {
            AudioConferenceActivity activity = listener.activity;
            if (activity.conferenceId == null) {
                activity.finish();
                return;
            }
            Api.getApiAudioConference().stopConference(activity.conferenceId, (response, result) -> {
                if (result != null && result.status.code == 0) {
                    Api.getApiAudioConference().removeConferenceId(activity.groupId);
                    Api.getApiAudioConference().removeConferenceMemberStatus(activity.conferenceId);
                    activity.finish();
                } else {
                    UiUtils.showCenterToast(activity.getString(R.string.conference_conference_connection_fail));
                }
            });
        }
    }
}
