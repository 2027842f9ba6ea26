/*
 * Quick start of an audio conference: the user's groups with start or join per group
 * (QuickConferenceAdapter), and "new conference": the members picked on the pre-invite screen
 * (result 100) become the chosen numbers of the participants screen, which starts the conference.
 * Clicks pass through AopClickAspect as join points.
 */
package com.taltanix.audioconference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QuickStartConferenceActivity extends BaseToolbarActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("SourceFile", QuickStartConferenceActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.audioconference.ui.QuickStartConferenceActivity", "android.view.View", "v", "", "void"), 1);
    }

    private static final int REQUEST_MEMBERS = 1;
    private QuickConferenceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_conference_activity_quick_start);
        setTitleRes(R.string.audio_conference_title);
        RecyclerView list = findViewById(R.id.quick_conference_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickConferenceAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        findViewById(R.id.quick_conference_new).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<GroupInfoIfShow> groups = Api.getApiContacts().getGroupInfo();
        adapter.setNewData(groups == null ? new ArrayList<>() : new ArrayList<>(groups));
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new QuickStartConferenceActivityClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(QuickStartConferenceActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.quick_conference_new) {
            // the user is in every conference of theirs: their own numbers are not offered
            ArrayList<String> own = new ArrayList<>();
            for (ContactInfo.PhoneNumberInfo number : Api.getApiAuth().getMyContactInfo().getPhoneNumbers()) {
                own.add(number.getNumber());
            }
            activity.startActivityForResult(new Intent(activity, AudioConferencePreInviteMemberActivity.class)
                    .putStringArrayListExtra("hadContactPhoneList", own), REQUEST_MEMBERS);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MEMBERS || resultCode != 100 || data == null) {
            return;
        }
        List<ConferenceContactInfo> invited = (List<ConferenceContactInfo>) data.getSerializableExtra("newInvitedContacts");
        if (invited == null || invited.isEmpty()) {
            return;
        }
        Map<String, ContactInfo> chosen = new LinkedHashMap<>();
        for (ConferenceContactInfo info : invited) {
            ContactInfo contact = new ContactInfo();
            contact.setId(info.getContactId());
            contact.setDisplayName(info.getDisplayName());
            contact.setPhoneNumbers(info.getPhoneNumbers());
            chosen.put(info.getPhoneNumber(), contact);
        }
        Api.getApiAudioConference().setChosenPhoneNumbers(chosen);
        startActivity(new Intent(this, AudioConferenceParticipantsListActivity.class));
    }
}
