/*
 * Sets up a group's audio conference before it starts (route /phone/activity/conferenceSetting,
 * extra groupId). The list starts with the group's members (type 1, which cannot be removed);
 * "add" opens the pre-invite screen and appends the contacts it returns (result 100, under
 * newInvitedContacts), and a slid-open row's delete removes that added member. "start" holds the
 * voice meeting with the listed members and, once the server accepted it, opens the conference
 * screen of the group. Clicks pass through AopClickAspect as join points.
 */
package com.taltanix.audioconference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.net.listener.IHoldVoiceMeetingResponse;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/phone/activity/conferenceSetting")
public class AudioConferencePreSetActivity extends BaseToolbarActivity implements View.OnClickListener {
    private static final int REQUEST_INVITE = 1;
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("SourceFile", AudioConferencePreSetActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.audioconference.ui.AudioConferencePreSetActivity", "android.view.View", "v", "", "void"), 1);
    }

    String groupId;
    final List<ConferenceContactInfo> members = new ArrayList<>();
    private PresetMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_conference_activity_preset);
        setTitleRes(R.string.audio_conference_participants);
        groupId = getIntent().getStringExtra("groupId");
        findViewById(R.id.preset_add).setOnClickListener(this);
        findViewById(R.id.preset_start).setOnClickListener(this);
        adapter = new PresetMemberAdapter(this, 0);
        adapter.setDeleteClickListener(new RemoveMemberClickListener(this));
        ((ListView) findViewById(R.id.preset_member_list)).setAdapter(adapter);
        GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
        if (group != null && group.getContacts() != null) {
            for (ContactInfo contact : group.getContacts()) {
                ConferenceContactInfo info = new ConferenceContactInfo();
                info.setContactId(contact.getId());
                info.setDisplayName(contact.getDisplayName());
                info.setPhoneNumbers(contact.getPhoneNumbers());
                if (contact.getPhoneNumbers() != null && !contact.getPhoneNumbers().isEmpty()) {
                    info.setPhoneNumberId(contact.getPhoneNumbers().get(0).getId());
                    info.setPhoneNumber(contact.getPhoneNumbers().get(0).getNumber());
                }
                info.setType(ConferenceContactInfo.GROUP_MEMBER);
                members.add(info);
            }
        }
        showMembers();
    }

    void showMembers() {
        adapter.clearItems();
        adapter.addMembers(members);
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INVITE && resultCode == 100 && data != null) {
            List<ConferenceContactInfo> invited = (List<ConferenceContactInfo>) data.getSerializableExtra("newInvitedContacts");
            if (invited != null) {
                members.addAll(invited);
                showMembers();
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new PreSetActivityClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static void handleViewClick(AudioConferencePreSetActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.preset_add) {
            ArrayList<String> numbers = new ArrayList<>();
            for (ConferenceContactInfo info : activity.members) {
                numbers.add(info.getPhoneNumber());
            }
            Intent intent = new Intent(activity, AudioConferencePreInviteMemberActivity.class);
            intent.putStringArrayListExtra("hadContactPhoneList", numbers);
            activity.startActivityForResult(intent, REQUEST_INVITE);
        } else if (view.getId() == R.id.preset_start) {
            Api.getApiAudioConference().holdVoiceMeeting(activity.groupId, activity.members, new IHoldVoiceMeetingResponse() {
                @Override
                public void holdSuccess(String conferenceId) {
                    Router.startConferenceActivity(activity.groupId, false);
                    activity.finish();
                }

                @Override
                public void holdFail() {
                    UiUtils.showCenterToast(activity.getString(R.string.audio_conference_create_conference_fail));
                }
            });
        }
    }

    /**
     * Delete of a slid-open row (the adapter calls it for removable members only): the row's
     * position is the view's tag.
     */
    static class RemoveMemberClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            Factory factory = new Factory("SourceFile", RemoveMemberClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.taltanix.audioconference.ui.AudioConferencePreSetActivity$RemoveMemberClickListener", "android.view.View", "v", "", "void"), 1);
        }

        final AudioConferencePreSetActivity activity;

        RemoveMemberClickListener(AudioConferencePreSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect.aspectOf().onViewClicked(new PreSetActivityRemoveMemberClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        }

        static void handleViewClick(RemoveMemberClickListener listener, View view, JoinPoint point) {
            if (view.getTag() instanceof Integer) {
                int position = (Integer) view.getTag();
                if (position >= 0 && position < listener.activity.members.size()) {
                    listener.activity.members.remove(position);
                    listener.activity.showMembers();
                }
            }
        }
    }
}
