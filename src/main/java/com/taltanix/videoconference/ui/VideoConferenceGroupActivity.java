/*
 * Shows one conference group's name and member list, taken from the contacts API's cached group,
 * and then asks the server for the group's live status to choose which controls to show. onResume
 * first calls loadGroup, which reads groupId from the intent, and only then calls
 * refreshGroupStatus, which needs that id. A successful RefreshGroupsEvent from the EventBus
 * reloads the list. The start and join clicks both hand the group's contacts to the video
 * conference API before routing to the control screen, and the add button opens the contact
 * chooser for this group.
 */
package com.taltanix.videoconference.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.contact.event.RefreshGroupsEvent;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议组详情
 */
public class VideoConferenceGroupActivity extends BaseActivity implements View.OnClickListener {
    private TextView groupNameView;
    private VideoConferenceGroupMemberAdapter memberAdapter;
    private ImageView startConferenceIcon;
    private LinearLayout joinLayout;
    private Button addMemberButton;
    /**
     * Set only by loadGroup from the intent's "groupId" extra; refreshGroupStatus and every click
     * handler read it, so they depend on loadGroup having run first.
     */
    private String groupId;
    /**
     * One dialog instance is reused for every status request and is dismissed in the request
     * callback.
     */
    private LoadErrorDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_conference_group_detail_activity);
        groupNameView = (TextView) findViewById(R.id.gourp_name);

        startConferenceIcon = (ImageView) findViewById(R.id.start_conference);
        startConferenceIcon.setOnClickListener(this);

        joinLayout = (LinearLayout) findViewById(R.id.conference_join_layout);

        findViewById(R.id.start_conference_btn).setOnClickListener(this);

        findViewById(R.id.back).setOnClickListener(this);
        addMemberButton = (Button) findViewById(R.id.btn_add);
        addMemberButton.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.conference_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.video_conference_group_divider));
        recyclerView.addItemDecoration(decoration);
        // Starts empty; loadGroup replaces the data on each resume and on each successful refresh
        // event.
        memberAdapter = new VideoConferenceGroupMemberAdapter(new ArrayList<ContactInfo>(), getBaseContext());
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(itemClickListener);

        loadingDialog = new LoadErrorDialog();
        // Paired with the unregister in onDestroy, so events arrive for the whole life of the
        // activity, including while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: loadGroup sets groupId, which refreshGroupStatus passes to the request.
        loadGroup();
        refreshGroupStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupResultEvent(RefreshGroupsEvent data) {
        // A failed refresh is ignored, and only the local list is reloaded; the server status is
        // not requested again here.
        if (data.isSuccess()) loadGroup();
    }

    private void refreshGroupStatus() {
        // The dialog is made non-cancelable so it stays up until the callback dismisses it,
        // whatever the result.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "");
        }
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getResources().getString(R.string.processing));
        Api.getApiContacts().getGroupInfoWithNoCache(groupId, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                loadingDialog.dismissAllowingStateLoss();
                // Success means a non-null result with status code 0, and the cast assumes this
                // request yields a NiuxinGroupInfo; on failure the three views keep their current
                // visibility.
                if (info != null && info.status.code == 0) {
                    NiuxinGroupInfo gInfo = (NiuxinGroupInfo) info;
                    Log.i(simpleName, "gInfo.data.status:" + gInfo.data.status);
                    if (gInfo.data.status == 2) {// 状态为2时只显示进入布局，隐藏开启会议和添加按钮
                        joinLayout.setVisibility(View.VISIBLE);
                        startConferenceIcon.setVisibility(View.GONE);
                        addMemberButton.setVisibility(View.GONE);
                    } else {
                        // Every status other than 2 restores the add button and start icon and
                        // hides the join layout, so a later status change flips the screen back on
                        // the next resume.
                        addMemberButton.setVisibility(View.VISIBLE);
                        joinLayout.setVisibility(View.GONE);
                        startConferenceIcon.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_conference) {
            startConference();
        } else if (id == R.id.start_conference_btn) {
            // Same participant setup as startConference, but routes with false instead of true;
            // getGroup's result is dereferenced without a null check.
            List<ContactInfo> contactInfos = Api.getApiContacts().getGroup(groupId).getContacts();
            if (contactInfos != null) {
                Api.getApiVideoConference().setParticipants(contactInfos);
            }
            Router.startVideoConferenceControlActivity(groupId, false);
        } else if (id == R.id.btn_add) {
            startInviteMember();
        } else if (id == R.id.back) {
            finish();
        }
    }

    private void startConference() {
        GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
        // When the group has no contact list, setParticipants is not called at all before routing.
        List<ContactInfo> contactInfos = group.getContacts();
        if (contactInfos != null) {
            Api.getApiVideoConference().setParticipants(contactInfos);
        }
        Router.startVideoConferenceControlActivity(groupId, true);
    }

    private void loadGroup() {
        // Re-read on every load, so groupId always matches the launching intent.
        groupId = getIntent().getStringExtra("groupId");
        GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
        groupNameView.setText(group.getName());
        List<ContactInfo> memberList = group.getContacts();
        // setNewData replaces the whole list rather than merging, so removed members disappear as
        // well.
        memberAdapter.setNewData(memberList);
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ContactInfo item = (ContactInfo) adapter.getItem(position);
        }
    };

    private void startInviteMember() {
        // After the chooser returns, onResume runs again and reloads the members, so added
        // contacts show up without extra handling here.
        Router.startChooseContactOrGroupActivity(activity, 100, 1, groupId);
    }
}
