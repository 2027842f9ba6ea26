/*
 * Shows a live control panel for one video meeting: a periodic worker polls the meeting detail,
 * then the invitation history, then the paged member status, and merges them into the list the
 * adapter draws and the set of hosts that decides which controls show. Data moves from
 * groupStatusListener to loadParticipants to memberListener, and the worker starts a new chain
 * only after the previous one has answered, while stopGettingStatus pauses polling when the page
 * is hidden. Clicks pass through an AspectJ aspect before handleClick dispatches them to mute,
 * close, host transfer and the operations menu (invite, share, live). Closing first stops any live
 * channel tied to the meeting number through an EventBus round trip, then stops the meeting.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ScheduleWorker;
import com.taltanix.base.utils.ShareUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.ActionSheetDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.taltanix.base.widget.OptionListAdapter;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.LiveChannelInfo;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.mpublic.bean.live.event.LoadLiveFinishEvent;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinParticipantsDeviceInfoList;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinVideoMeetingGroupInfo;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinVideoMeetingMemberInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.data.MeetingApi;
import com.taltanix.videoconference.model.ActionListener;
import com.taltanix.videoconference.ui.VideoConferenceLiveShareActivity;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.LoggerFactory;

/**
 * Registered under this ARouter path so other modules can open it by route; the launching intent
 * must carry the meeting id under the "meetingId" extra.
 */
@Route(path = "/videoConference/activity/controls")
public class VideoMeetingActivity extends BaseActivity implements View.OnClickListener {

    private final String tag = VideoMeetingActivity.class.getName();

    /**
     * Read once from the intent in onCreate and used as the key for every MeetingApi call made
     * here.
     */
    private String meetingId; // 视频会议id
    private ListView operationListView;  // 操作选项列表视图
    private LinearLayout operationLayout;// 操作列表容器布局
    private OptionListAdapter operationPopupAdapter; // 操作选项列表的适配器
    /**
     * Filled only by memberListener; it also receives the conference number, meeting id and host
     * ids on each refresh.
     */
    private VideoMeetingAdapter adapter;
    /**
     * Shown only while live channels load during a close; dismissed on every meeting detail
     * response, on pause and when the live list finishes.
     */
    private LoadErrorDialog loadingDialog;

    private TextView groupNameView;
    private TextView hostTextView;
    /**
     * Local mirror of one-click mute; it flips only after the server confirms clickProhibition or
     * removeProhibition, and it decides which of the two a mute tap sends.
     */
    private boolean muteAll = false;

    /**
     * Both stay null until the first successful meeting detail; share text, live share and live
     * channel matching read them.
     */
    private String conferenceNumber;
    private String subject;

    // for status
    private int recordState;
    private int meetingType;

    private Button moreButton;
    private ImageView changeHostButton;
    private ImageButton muteButton;
    private ImageButton isolateButton;
    private ImageButton lockButton;
    private ImageButton closeButton;

    /**
     * Rebuilt on every member merge from chairmen: their system user id, or the device URI when
     * that id is empty; updateHostControls checks the own id against it.
     */
    private List<String> hostIds = new ArrayList<>();
    /**
     * Starts as the invited devices from the invitation history, then gets live status copied in
     * and extra online members appended; the adapter and the host transfer dialog read it.
     */
    private List<ParticipantsInfo> participants = new ArrayList<>();
    // 页面不可见时停止获取会议状态
    private boolean stopGettingStatus = false;
    /**
     * Cleared when the worker starts a refresh and set again when the chain ends (a failed or empty
     * answer, or the last member page), so ticks never stack requests.
     */
    private boolean lastRequestResponded = true; // 上一次请求成功返回
    /**
     * Set while the host transfer dialog is being filled when at least one other eligible
     * participant is added, and reset after the dialog is shown.
     */
    private boolean hasHostCandidate = false;
    private boolean conferenceStopped; // 会议结束标识

    /**
     * Each tick starts a refresh only when the page is visible and the last chain answered;
     * clearing the flag before the request keeps the next tick from starting another.
     */
    private ScheduleWorker refreshWorker = new ScheduleWorker() { // 定时刷新会议状态
        @Override
        public void run() {
            Log.i(tag, "get video conference info by group runnable running, stopGettingStatus = " + stopGettingStatus + " lastRequestResponsed = " + lastRequestResponded);
            if (!stopGettingStatus && lastRequestResponded) { // 请求获取会议状态
                Log.i(tag, "*********开始获取会议状态…");
                lastRequestResponded = false;
                refreshGroupStatus();
            }
        }
    };

    /**
     * A null result, such as a network failure, counts as a failed close; only a confirmed close
     * ends the activity.
     */
    private OnRequestResultListener stopConferenceListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result == null || result.status.code != 0) { // 会议关闭失败
                String message = "stop conference fail:" + (result == null ? "unknown error, maybe network error" : result.status.desc);
                Log.d("hh", "视频会议关闭失败：" + message);
                ToastUtils.showShort(com.taltanix.sdk.R.string.fail_closure);
            } else {
                conferenceStopped = true;
                ToastUtils.showShort(com.taltanix.sdk.R.string.Successful_closure);
                finish();
            }

        }
    };

    /**
     * Positions must match the option order built in initOperationMenu: 0 invite, 1 share, 2 live.
     * The menu is hidden before any action runs.
     */
    private AdapterView.OnItemClickListener operationItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            operationLayout.setVisibility(View.GONE);
            switch (pos) { // 操作选项目的当前位置
                case 0: // 添加成员
                    Intent intent = new Intent(getBaseContext(), VideoMeetingInviteMemberActivity.class);
                    // The invite screen receives the meeting id under the key "conferenceNumber",
                    // not the meeting number from the detail.
                    intent.putExtra("conferenceNumber", meetingId);
                    // Collects the device name of every current participant and passes the list
                    // under "stateListContactIds".
                    ArrayList<String> deviceNames = new ArrayList<>();
                    if (participants != null) {
                        for (ParticipantsInfo info : participants) {
                            deviceNames.add(info.getDevice().getName());
                        }
                    }
                    intent.putStringArrayListExtra("stateListContactIds", deviceNames);
                    // Request code 526 is matched in onActivityResult to refresh status after a
                    // successful invite.
                    startActivityForResult(intent, 526); // 邀请成员的请求码
                    break;
                case 1: // 分享
                    // The text reads: own display name, invite phrase, subject, number phrase,
                    // conference number, closing phrase; subject and number come from the last
                    // meeting detail.
                    StringBuilder builder = new StringBuilder();
                    String nickName = Api.getApiAuth().getMyContactInfo().getDisplayName();
                    builder.append(nickName);
                    builder.append(getString(R.string.video_conference_invite_word));
                    builder.append(subject); // 主题
                    builder.append(getString(R.string.video_conference_invite_word_number));
                    builder.append(conferenceNumber); // 号码
                    builder.append(getString(R.string.video_conference_invite_word_to_invite));

                    ShareUtil.Builder shareBuilder = new ShareUtil.Builder(VideoMeetingActivity.this);
                    shareBuilder.setContentType("text/plain");
                    shareBuilder.setTextContent(builder.toString());
                    shareBuilder.setTitle(getString(R.string.video_conference_share));
                    shareBuilder.build().share();
                    break;
                case 2: // 开启直播
                    // Live sharing needs the live module API; without it only a toast is shown.
                    if (Api.getApiLive() != null) {
                        Intent liveShareIntent = new Intent(getBaseContext(), VideoConferenceLiveShareActivity.class);
                        liveShareIntent.putExtra("conferenceNumber", conferenceNumber);
                        liveShareIntent.putExtra("conferenceName", subject);
                        startActivity(liveShareIntent);
                    } else {
                        ToastUtils.showLong(R.string.unsupport_operation);
                    }
                    break;
            }
        }
    };

    /**
     * Called back by the adapter after a per-member operation; the refetch goes straight to
     * refreshGroupStatus and does not wait for the worker gate.
     */
    private ActionListener operationListener = new ActionListener() {
        @Override
        public void onDone() {
            Log.i(tag, "******** operationListener onSuccess ************");
            refreshGroupStatus(); // 刷新状态
        }
    };

    /**
     * On failure muteAll stays true, so the next mute tap tries the removal again; on success the
     * icon switches back.
     */
    private void recoverMuteAll() {
        MeetingApi.getInstance().removeProhibition(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                if (result == null || result.status.code != 0) {
                    ToastUtils.showShort(getResources().getString(R.string.oneclick_mute_recover_fail));
                } else {
                    muteAll = false;
                    reloadMuteButtonBackground();
                }
            }
        }, meetingId);
    }

    /**
     * Posted to the UI thread because the mute callbacks may arrive on a network thread; the
     * retrieve selector marks the muted state.
     */
    private void reloadMuteButtonBackground() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(tag, "reloadImageButtonBackGround,mute : " + muteAll);
                if (muteAll) {
                    muteButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_mute_retrieve_selector));
                } else {
                    muteButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_mute_selector));
                }
            }
        });
    }

    /**
     * The more, close, change host and mute buttons show only when the own contact id is among
     * hostIds; isolate and lock stay as they are.
     */
    private void updateHostControls() {
        String selfId = Api.getApiAuth().getMyContactInfo().getId();
        if (hostIds.contains(selfId)) { // 会议主持人
            moreButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            changeHostButton.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            changeHostButton.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
        }
    }

    private void stopConference() {
        MeetingApi.getInstance().stopMeeting(stopConferenceListener, meetingId);
    }

    /**
     * The detail request runs on a new thread and its answer arrives in groupStatusListener, which
     * carries the chain on.
     */
    private void refreshGroupStatus() {
        Log.i(tag, "on create, start to getGroupStatus");
        // 新建一个线程来处理请求，处理结果直接在回调
        new Thread(new Runnable() {
            @Override
            public void run() {
                MeetingApi.getInstance().getMeetingDetail(groupStatusListener, meetingId);
            }
        }).start();
    }

    /**
     * muteAll and the button icon change only after a success code; a failure just shows a toast.
     */
    private void muteAll() {
        MeetingApi.getInstance().clickProhibition(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && info.status.code == 0) {
                    muteAll = true;
                    ToastUtils.showShort(getResources().getString(R.string.oneclick_mute_sucess));
                    reloadMuteButtonBackground();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.oneclick_mute_fail));
                }
            }
        }, meetingId);
    }

    /**
     * A successful return from the invite screen (request 526) triggers an immediate refresh
     * outside the worker cycle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 526 && resultCode == RESULT_OK) { // 邀请的动作成功结果
            // 刷新群组状态
            refreshGroupStatus();
        }
    }

    /**
     * Builds a join point for this click, lets the aspect run beforePoint, then hands a closure
     * holding the activity, view and join point to onViewClicked; the per-view work lives in
     * handleClick, whose arguments the closure carries.
     */
    @Override
    public void onClick(View view) {
        // 点击事件经 AOP 切面处理后再交给 handleClick
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        aspect.onViewClicked(new VideoMeetingClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * meetingId, the adapter, the menu and the dialog are all set up before the worker starts,
     * since the first tick reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_meeting_activity);
        groupNameView = findViewById(R.id.gourp_name);
        hostTextView = findViewById(R.id.video_conference_host_tv);
        muteButton = (ImageButton) findViewById(R.id.video_conference_bat_mute);
        muteButton.setOnClickListener(this);
        isolateButton = (ImageButton) findViewById(R.id.video_conference_bat_isolate);
        isolateButton.setOnClickListener(this);
        lockButton = (ImageButton) findViewById(R.id.video_conference_bat_lock);
        lockButton.setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);
        changeHostButton = findViewById(R.id.change_host_btn);
        changeHostButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        closeButton = (ImageButton) findViewById(R.id.video_conference_close);
        closeButton.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.conference_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.video_conference_group_divider));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter starts empty and is filled when the first member merge finishes.
        adapter = new VideoMeetingAdapter(new ArrayList<>(), this);
        adapter.setListener(operationListener);
        recyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        participants = new ArrayList<>();
        meetingId = intent.getStringExtra("meetingId");
        initOperationMenu(); // 初始化操作选项列表菜单

        loadingDialog = new LoadErrorDialog();
        refreshWorker.setPeriod(3);
        refreshWorker.start(); // 开始定时刷新状态
    }

    @Override
    protected void onDestroy() {
        // Stopping the worker first means no new poll starts once the activity is being destroyed.
        refreshWorker.stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The only registration is in stopVideoConference, so this runs once per close: it
     * unregisters, stops every conference live channel whose description equals the conference
     * number, then stops the meeting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLiveChanelFinish(LoadLiveFinishEvent event) {
        EventBus.getDefault().unregister(this);
        loadingDialog.dismissAllowingStateLoss();
        if (Api.getApiLive() != null) {
            List<LiveChannelInfo> liveChannelInfos = Api.getApiLive().getLiveChanelInfos();
            for (LiveChannelInfo info : liveChannelInfos) {
                // Channels with an empty description are skipped before the number comparison.
                if (info.isVideoConferenceLive() && !TextUtils.isEmpty(info.getDesc())) {
                    if (conferenceNumber.equals(info.getDesc())) {
                        Api.getApiLive().stopLiveChannel(info.getStream());
                    }
                }
            }
        }
        stopConference();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The worker keeps ticking while paused but starts no request until onResume clears the
        // flag.
        stopGettingStatus = true; // 不再获取最新的会议成员状态
        loadingDialog.dismissAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopGettingStatus = false; // 获取最新的会议成员状态
    }

    /**
     * With the live module present, the close waits for the live channel list behind a
     * non-cancelable loading dialog and continues in onLoadLiveChanelFinish; without it the
     * meeting is stopped at once.
     */
    private void stopVideoConference() {
        if (Api.getApiLive() != null) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(com.taltanix.sdk.R.string.processing));
            // Registering before the load request means the finish event cannot arrive before this
            // activity listens.
            EventBus.getDefault().register(this);
            Api.getApiLive().loadAllLiveChanelList();
        } else {
            stopConference();
        }
    }

    /**
     * The order of options and icons must stay aligned with the positions handled in
     * operationItemClickListener.
     */
    private void initOperationMenu() {
        List<String> optionList = new ArrayList<String>();
        optionList.add(getResources().getString(R.string.video_conference_invite));
        optionList.add(getResources().getString(R.string.video_conference_share));
        optionList.add(getResources().getString(R.string.video_conference_live));
        List<Integer> iconList = new ArrayList<Integer>();
        iconList.add(R.drawable.ico_invite);
        iconList.add(R.drawable.icon_share);
        iconList.add(R.drawable.icon_live);
        operationLayout = (LinearLayout) findViewById(R.id.conference_operation_layout);
        operationLayout.setOnClickListener(this);
        operationListView = (ListView) findViewById(R.id.operation_type_list);
        operationListView.setOnItemClickListener(operationItemClickListener);
        Drawable dividerDrawable = getResources().getDrawable(R.color.color_conference_group_member_normal);
        operationPopupAdapter = new OptionListAdapter(optionList, this, iconList, false,
                R.drawable.video_conference_popwin_bg_selector, dividerDrawable,
                getResources().getColor(R.color.color_conference_group_member_normal));
        operationPopupAdapter.setBackgroundRes(R.drawable.video_conference_popwin_bg_selector);
        operationListView.setAdapter(operationPopupAdapter);
    }

    /**
     * Second step of the chain: replaces participants with the invited devices, then asks for the
     * first member page of 20; a failed or empty answer ends the chain here.
     */
    private void loadParticipants(final String groupId) {
        MeetingApi.getInstance().getInvitationHistory(new OnRequestResultListener() {

            @Override
            public void onResult(Response<String> arg0, NiuxinResultInfo resultInfo) {
                if (resultInfo != null && resultInfo.status.code == 0) {  // 请求成功
                    NiuxinParticipantsDeviceInfoList niuxinParticipantsDeviceInfoList = (NiuxinParticipantsDeviceInfoList) resultInfo;
                    if (niuxinParticipantsDeviceInfoList.data != null) {
                        participants.clear();
                        for (ParticipantsDeviceInfo info : niuxinParticipantsDeviceInfoList.data) {
                            ParticipantsInfo participantsInfo = new ParticipantsInfo();
                            participantsInfo.setDevice(info);
                            participants.add(participantsInfo);
                        }
                        // 每次重新加载都从第一页开始分页请求
                        pageIndex = 0;
                        tempMembers.clear();
                        MeetingApi.getInstance().getParticipants(memberListener, groupId, pageIndex, 20);
                        return;
                    }
                }
                // A failed or empty answer ends the chain and reopens the worker gate.
                lastRequestResponded = true;
            }
        }, groupId);
    }

    /**
     * First step of the chain: code 0 stores the meeting fields and moves on to participants, code
     * 1000 ends the page, and any other failure only reopens the worker gate.
     */
    OnRequestResultListener groupStatusListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            loadingDialog.dismissAllowingStateLoss();
            if (result != null && result.status.code == 0) { // 更新数据
                NiuxinVideoMeetingGroupInfo data = (NiuxinVideoMeetingGroupInfo) result;
                if (data.data != null) {
                    // Reapplies the muted icon, since a refresh could otherwise leave the default
                    // background.
                    if (muteAll) {
                        muteButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_mute_retrieve_selector));
                    }
                    recordState = data.data.getRecordState();
                    conferenceNumber = data.data.getMeetingNumber();
                    subject = data.data.getSubject();
                    meetingType = data.data.getType();
                    adapter.setConferenceId(data.data.getMeetingNumber());
                    adapter.setMeetingId(data.data.getMeetingId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            groupNameView.setText(data.data.getSubject());
                        }
                    });
                }
                // 加载成员状态

                loadParticipants(meetingId);
            } else if (result != null && 1000 == result.status.code) { // 会议不存在或已结束
                // The meeting is gone: cached member status and conference info are removed by
                // number and by id before the toast and finish.
                conferenceStopped = true;

                NiuxinCreateVideoConferenceInfo.VideoConferenceInfo conferenceInfo = Api.getApiVideoConference().getVideoConferenceInfo(meetingId);
                if (conferenceInfo != null) {
                    conferenceNumber = conferenceInfo.conferenceNumber;
                    Api.getApiVideoConference().removeConferenceMemberStatus(conferenceNumber + "");
                    Api.getApiVideoConference().removeVideoConferenceInfo(meetingId);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getResources().getString(com.taltanix.sdk.R.string.conference_colsed));
                        finish();
                    }
                });

            } else { // 获取会议状态失败的回调
                // Reopening the gate lets the next tick retry the detail request.
                lastRequestResponded = true;
            }
        }
    };
    // 添加的分页的逻辑
    int pageIndex = 0;
    /**
     * Buffers members across pages until the last page arrives and the merge runs.
     */
    private List<ParticipantsInfo> tempMembers = new ArrayList<>();
    /**
     * Third step of the chain. Example: x-total-pages 3 and x-page 0 gives 3 > 1, so page 1 is
     * requested; at x-page 2, 3 > 3 fails and the merge runs. If x-total-pages fails to parse,
     * totalPages stays 0 and the merge runs at once.
     */
    private OnRequestResultListener memberListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            // A failed answer reopens the worker gate; a page answer reopens it once no page follows.
            if (resultInfo == null) {
                lastRequestResponded = true;
            }
            if (resultInfo != null) {
                HeadersResponse headers = response.getHeaders();
                int totalPages = 0;
                // 第一页是 0
                int page;
                try {
                    totalPages = Integer.valueOf(headers.getHeaders().get("x-total-pages"));
                    page = Integer.valueOf(headers.getHeaders().get("x-page"));
                } catch (Exception e) {
                    page = 0;
                }

                // 先把请求到的数据存在缓存当中，如果当前页吗小于总页数-1，就去请求下一页的数据
                NiuxinVideoMeetingMemberInfo niuxinVideoMeetingMemberInfo = (NiuxinVideoMeetingMemberInfo) resultInfo;
                if (niuxinVideoMeetingMemberInfo.data != null) {
                    tempMembers.addAll(niuxinVideoMeetingMemberInfo.data);
                }

                // Another page is requested only while the body has data and pages remain;
                // otherwise the merge runs only on a success code.
                if (niuxinVideoMeetingMemberInfo.data != null && totalPages > (page + 1)) {
                    pageIndex++;
                    MeetingApi.getInstance().getParticipants(memberListener, meetingId, pageIndex, 20);
                    return;
                }
                lastRequestResponded = true;
                if (resultInfo.status.code == 0) {

                    // 获取成员
                    for (ParticipantsInfo offlineUser : participants) {
                        Log.d(tag, " member " + offlineUser.getDevice().getName() + " uri:" + offlineUser.getDevice().getUri());


                        Log.d(tag, "tempMembers : " + tempMembers.size());
                        for (ParticipantsInfo onlineUser : tempMembers) {
                            // 按设备 uri 匹配参会者
                            Log.d(tag, "onlineUser memberID = " + onlineUser.getParticipantId());
                            Log.d(tag, "onlineUser " + onlineUser.getDevice().getName() + " uri:" + onlineUser.getDevice().getUri());

                            if (offlineUser.getDevice().getUri().equals(onlineUser.getDevice().getUri())) {
                                offlineUser.setChairman(onlineUser.getChairman());
                                offlineUser.setDevice(onlineUser.getDevice());
                                offlineUser.setMute(onlineUser.getMute());
                                offlineUser.setParticipantId(onlineUser.getParticipantId());
                                offlineUser.setSilence(onlineUser.getSilence());
                                Log.d(tag, "set member status " + onlineUser.getStatus());
                                offlineUser.setStatus(onlineUser.getStatus());
                                offlineUser.setSystemUserId(onlineUser.getSystemUserId());
                                break;
                            }
                        }
                    }

                    // Second pass: buffered members that match no invited device by URI are
                    // appended; a member where either side has no device counts as unmatched and
                    // is appended.
                    List<ParticipantsInfo> extraList = new ArrayList<>();

                    // 在线的多余成员添加
                    for (ParticipantsInfo onlineUser : tempMembers) {

                        boolean exist = false;
                        for (ParticipantsInfo offlineUser : participants) {

                            if (offlineUser.getDevice() != null && onlineUser.getDevice() != null
                                    && offlineUser.getDevice().getUri().equals(onlineUser.getDevice().getUri())) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) {
                            extraList.add(onlineUser);
                        }
                    }

                    participants.addAll(extraList);

                    // Host names are joined with "、" and the trailing one is cut: hosts A and B
                    // give "A、B、", then "A、B".
                    hostIds.clear();
                    String hostName = "";
                    for (ParticipantsInfo member : participants) {
                        if (member.getChairman() == 1) {
                            String hostId = member.getSystemUserId();
                            if (TextUtils.isEmpty(hostId) && member.getDevice() != null) {
                                hostId = member.getDevice().getUri();
                            }
                            hostIds.add(hostId);
                            hostName += member.getDevice().getName() + "、";
                        }
                    }
                    if (hostName.length() > 0) {
                        hostName = hostName.substring(0, hostName.length() - 1);
                    }
                    adapter.setHostIds(hostIds);
                    final String finalHostName = hostName;
                    // Text, list and host controls change together on the UI thread after the
                    // merge.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hostTextView.setText(finalHostName);
                            adapter.setNewData(participants);
                            updateHostControls();
                        }
                    });
                }
            }
        }
    };

    /**
     * The server gets the chosen participant id; on success the detail is queried directly with
     * groupStatusListener, so host lists and controls refresh through the normal chain.
     */
    final void changeHost(String memberId) {
        MeetingApi.getInstance().switchSupporter(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (null == info || 0 != info.status.code) {
                    ToastUtils.showShort(getString(R.string.video_meeting_change_host_failed));
                } else {
                    ToastUtils.showShort(getString(R.string.video_meeting_change_host_success));
                    queryGroupStatus(meetingId, groupStatusListener);
                }
            }
        }, meetingId, memberId);
    }

    /**
     * 查询群组状态
     */
    private void queryGroupStatus(final String conferenceId, OnRequestResultListener requestListener) {
        MeetingApi.getInstance().getMeetingDetail(requestListener, conferenceId);
    }

    static {
        // Must run before any click, because onClick builds its join point from onClickJoinPoint.
        initJoinPoints();
        LoggerFactory.getLogger(VideoMeetingActivity.class.getName());
    }

    /**
     * Static description of the onClick execution, built once in the static initializer and reused
     * for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", VideoMeetingActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.VideoMeetingActivity", "android.view.View", "v", "", "void"), 131);
    }

    /**
     * Dispatches by view id; lock and isolate only report that the operation is unsupported.
     */
    static final void handleClick(VideoMeetingActivity activity, View view, JoinPoint joinPoint) {
        int selectId = view.getId();
        if (selectId == R.id.video_conference_close) {
            activity.stopVideoConference();
        } else if (selectId == R.id.back) {
            activity.finish();
        } else if (selectId == R.id.video_conference_bat_mute) { // 一键静音 / 取消静音
            // The local muteAll decides whether the tap lifts or applies one-click mute.
            if (activity.muteAll) {
                activity.recoverMuteAll();
            } else {
                activity.muteAll();
            }
        } else if (selectId == R.id.video_conference_bat_lock) {
            ToastUtils.showShort(activity.getResources().getString(R.string.unsupport_operation));
        } else if (selectId == R.id.video_conference_bat_isolate) {
            ToastUtils.showShort(activity.getResources().getString(R.string.unsupport_operation));
        } else if (selectId == R.id.btn_more) { // 更多操作
            // 操作选项列表显示控制
            if (activity.operationLayout.getVisibility() == View.GONE) {
                activity.operationLayout.setVisibility(View.VISIBLE);
            } else {
                activity.operationLayout.setVisibility(View.GONE);
            }
        } else if (selectId == R.id.change_host_btn) {
            // 转让主持人
            ActionSheetDialog dialog = new ActionSheetDialog(activity);
            dialog.build();
            dialog.setTitle(activity.getResources().getString(R.string.video_meeting_change_host));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            if (activity.participants.size() > 1) { // 参会者大于一个,能够有候备主持人
                for (final ParticipantsInfo participant : activity.participants) {
                    if (!TextUtils.isEmpty(participant.getParticipantId())) {
                        if (!TextUtils.equals(participant.getSystemUserId(), Api.getApiAuth().getMyContactInfo().id)) { // 除自己外添加选项
                            dialog.addSheetItem(participant.getDevice().getName(), ActionSheetDialog.SheetItemColor.Black, new ChangeHostListener(activity, participant));
                            activity.hasHostCandidate = true;
                        }
                    }
                }
                // The dialog appears only if a candidate was added; the flag is then reset so the
                // next build starts clean.
                if (activity.hasHostCandidate) {
                    dialog.show();
                    activity.hasHostCandidate = false;
                } else {
                    ToastUtils.showShort(R.string.video_meeting_no_other_member);
                }
            } else { // 只有自己，无可转让的主持人
                ToastUtils.showShort(R.string.video_meeting_no_other_member);
            }
        } else if (selectId == R.id.conference_operation_layout) {
            activity.operationLayout.setVisibility(View.GONE);
        }
    }
}
