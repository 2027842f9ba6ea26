/*
 * Control screen of an audio conference started from a configuration without a group (extra
 * conferenceId). The members are the cached member states of the conference, refreshed from the
 * server with their live state after each change, in ConferenceMemberAdapter2 (invite, mute,
 * isolate, kick out). Invite opens the invite screen; ending stops the conference and forgets its
 * member states. Clicks pass through AopClickAspect as join points.
 */
package com.taltanix.audioconference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evridex.aspectj.AopClickAspect;
import com.koushikdutta.ion.Response;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudioConferenceByConfigurationActivity extends BaseToolbarActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("SourceFile", AudioConferenceByConfigurationActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.audioconference.ui.AudioConferenceByConfigurationActivity", "android.view.View", "v", "", "void"), 1);
    }

    String conferenceId;
    private ConferenceMemberAdapter2 adapter;
    private List<ConferenceMemberStateItem> members;

    private final OnRequestResultListener statusListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                AudioConferenceActivity.applyStatus(members, response);
                adapter.setMembers(members);
                adapter.notifyDataSetChanged();
                Api.getApiAudioConference().updateConferenceStatus(conferenceId, members);
            }
        }
    };

    private final OnRequestResultListener refreshListener = (response, result) ->
            Api.getApiAudioConference().getConferenceInfo(conferenceId, statusListener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_conference_activity_conference);
        setTitleRes(R.string.audio_conference_title);
        conferenceId = getIntent().getStringExtra("conferenceId");
        findViewById(R.id.conference_invite).setOnClickListener(this);
        findViewById(R.id.conference_end).setOnClickListener(new ConferenceOperationClickListener(this));
        List<ConferenceMemberStateItem> cached = Api.getApiAudioConference().getConferenceMemberStatus(conferenceId);
        members = cached != null ? cached : new ArrayList<>();
        adapter = new ConferenceMemberAdapter2(this, conferenceId, refreshListener);
        ((ListView) findViewById(R.id.conference_member_list)).setAdapter(adapter);
        adapter.setMembers(members);
        adapter.notifyDataSetChanged();
        Api.getApiAudioConference().getConferenceInfo(conferenceId, statusListener);
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new AudioConferenceByConfigurationClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static void handleViewClick(AudioConferenceByConfigurationActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.conference_invite) {
            activity.startActivityForResult(AudioConferenceActivity.inviteIntent(activity, activity.conferenceId, activity.members),
                    AudioConferenceActivity.REQUEST_INVITE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AudioConferenceActivity.addInvited(requestCode, resultCode, data, members)) {
            adapter.setMembers(members);
            adapter.notifyDataSetChanged();
            Api.getApiAudioConference().getConferenceInfo(conferenceId, statusListener);
        }
    }

    /**
     * The end button: stops the conference and forgets its member states.
     */
    static class ConferenceOperationClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            Factory factory = new Factory("SourceFile", ConferenceOperationClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.taltanix.audioconference.ui.AudioConferenceByConfigurationActivity$ConferenceOperationClickListener", "android.view.View", "v", "", "void"), 1);
        }

        final AudioConferenceByConfigurationActivity activity;

        ConferenceOperationClickListener(AudioConferenceByConfigurationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect.aspectOf().onViewClicked(new AudioConferenceByConfigurationOperationClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        }

        static void handleOperationClick(ConferenceOperationClickListener listener, View view, JoinPoint point) {
            AudioConferenceByConfigurationActivity activity = listener.activity;
            Api.getApiAudioConference().stopConference(activity.conferenceId, (response, result) -> {
                if (result != null && result.status.code == 0) {
                    Api.getApiAudioConference().removeConferenceMemberStatus(activity.conferenceId);
                    activity.finish();
                } else {
                    UiUtils.showCenterToast(activity.getString(R.string.conference_conference_connection_fail));
                }
            });
        }
    }
}
