/*
 * Shows the video meetings the signed-in user is invited to, and lets them open one or start or
 * join a group's video conference. Each onResume calls requestMeetingList, which shows the shared
 * loadingDialog and asks MeetingApi for the invited meetings. onMeetingListResult then closes the
 * dialog unless a group flow has taken it over, clears isQuerying and refills the adapter. A group id that comes back through
 * onActivityResult goes to checkGroupStatus, which branches to a toast, fetchConferenceDetail or
 * startConference depending on the group's status. All of these flows share one LoadErrorDialog,
 * with isQuerying recording whether it is already on screen.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.ChooseContactsAndDevicesInfo;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinVideoMeetingGroupInfoList;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingGroupInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.data.MeetingApi;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/videoConference/activity/quickStart")
public class QuickStartVideoMeetingActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger logger = LoggerFactory.getLogger(QuickStartVideoMeetingActivity.class);
    /**
     * Buffer for the latest meeting list; it is cleared on every reply and then passed to the
     * adapter through setNewData.
     */
    private List<VideoMeetingGroupInfo> meetingList = new ArrayList<>();
    private QuickVideoMeetingAdapter meetingAdapter;
    /**
     * Set when requestMeetingList or checkGroupStatus shows the loading dialog, and cleared only
     * in onMeetingListResult, so repeated onResume calls don't show the dialog again while a query
     * is pending.
     */
    private boolean isQuerying = false;
    /**
     * True while the dialog on screen belongs to the meeting list request; checkGroupStatus takes
     * it over, so the list reply then leaves it open.
     */
    private boolean listShowsDialog = false;
    /**
     * A single instance, created in onCreate, is reused for loading, confirmation and error states
     * in every flow; onResume runs after onCreate, so it exists before requestMeetingList touches
     * it.
     */
    private LoadErrorDialog loadingDialog;
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The cast is needed because the adapter is raw-typed; its items are always
            // VideoMeetingGroupInfo, as set by onMeetingListResult.
            VideoMeetingGroupInfo group = (VideoMeetingGroupInfo) adapter.getItem(position);
            Router.startVideoMeetingControlActivity(group.getMeetingId(),false);
        }
    };

    /**
     * Asks the user to confirm before anything is sent. On confirm it asks the server to start the
     * group's conference, and on cancel it only closes the dialog.
     */
    private void startConference(String conferenceGroupId) {
        loadingDialog.showError(getResources().getString(R.string.video_conference_start_video_conference_confirm));
        loadingDialog.setSureListener(new LoadErrorDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                loadingDialog.showLoading("正在开启视频会议…");
                Api.getApiVideoConference().startVideoConference(conferenceGroupId, new OnRequestResultListener() {
                    @Override
                    public void onResult(Response<String> result, NiuxinResultInfo info) {
                        // A null info means no usable reply, and a non-zero code means the server
                        // refused; both fall to the else branch, which closes the dialog before
                        // showing a toast.
                        if (info != null && info.status.code == 0) {
                            Log.i("tiaoshi", "成功!!!");
                            NiuxinCreateVideoConferenceInfo resultInfo = (NiuxinCreateVideoConferenceInfo) info;
                            String groupId = resultInfo.data.groupId;
                            // The returned conference data is stored under the groupId from the
                            // reply, not under the conferenceGroupId passed in.
                            Api.getApiVideoConference().addVideoConferenceInfo(groupId, resultInfo.data);
                            loadingDialog.dismissAllowingStateLoss();
                            UiUtils.showCenterToast(getString(R.string.conference_video_conference_create_sucess));
                        } else {
                            loadingDialog.dismissAllowingStateLoss();
                            if (info == null) {
                                Log.i("tiaoshi", "错误，info为空！");
                            } else {
                                if (info.status.code != 0) {
                                    Log.i("tiaoshi", "错误，status.code:"
                                            + info.status.code);

                                }
                            }

                            // The detailed text, with the server's desc or a connection-failure
                            // message when info is null, goes only to the log; the user sees a
                            // fixed failure string.
                            String errorMsg = "打开视频会议失败:" + (info == null ? "与服务器连接异常！" : info.status.desc);
                            logger.error("video conference create fail," + errorMsg);
                            UiUtils.showCenterToast(getString(R.string.conference_video_conference_create_fail));
                        }
                    }
                }, getBaseContext(), null);
            }
        });
        loadingDialog.setCancelListener(new LoadErrorDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                loadingDialog.dismissAllowingStateLoss();
            }
        });
    }

    private final OnRequestResultListener resultListener = (result, info) -> onMeetingListResult(result, info);

    /**
     * The dialog is shown only when no query is running, but the request is sent on every call;
     * each reply reaches onMeetingListResult through resultListener.
     */
    private void requestMeetingList() {
        if (!isQuerying) {
            isQuerying = true;
            listShowsDialog = true;
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.quering));
        }
        MeetingApi.getInstance().getInvitedMeetings(resultListener, true, Api.getApiAuth().getMyContactInfo().getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request/result code pair, with an "id" extra, triggers the group-status check;
        // any other result is ignored.
        if (requestCode == 100 && resultCode == 20) {
            String groupId = data.getStringExtra("id");
            checkGroupStatus(groupId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.create_group) {
            startActivity(new Intent(QuickStartVideoMeetingActivity.this, VideoMeetingStartSettingActivity.class));
        } else if (v.getId() == R.id.img_one_click_conference) {
            Router.startChooseContactOrGroupActivity(this, 100, 0, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_meeting_activity_quick_start);


        TextView groupName = findViewById(R.id.gourp_name);

        findViewById(R.id.create_group).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.conference_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.conference_divider));
        recyclerView.addItemDecoration(divider);
        // The adapter starts with its own empty list, so rows appear only once onMeetingListResult
        // calls setNewData.
        meetingAdapter = new QuickVideoMeetingAdapter(new ArrayList<>(), getBaseContext());

        groupName.setText(getString(R.string.video_conference));
        recyclerView.setAdapter(meetingAdapter);
        meetingAdapter.setOnItemClickListener(itemClickListener);
        TextView oneClickConference=findViewById(R.id.tv_one_click_conference);
        oneClickConference.getPaint().setFakeBoldText(true);
        TextView createGroup=findViewById(R.id.tv_create_group);
        createGroup.getPaint().setFakeBoldText(true);
        findViewById(R.id.img_one_click_conference).setOnClickListener(this);
        loadingDialog = new LoadErrorDialog();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // The list is reloaded every time the screen returns to the foreground, for example after
        // VideoMeetingStartSettingActivity closes.
        requestMeetingList();
        super.onResume();
    }

    private void checkGroupStatus(final String groupId) {
        // isQuerying acts as a guard: the dialog is shown only when it is not already on screen,
        // and this flow takes it over so the list reply won't close it.
        listShowsDialog = false;
        if (!isQuerying) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading("");
            isQuerying = true;
        }

        Api.getApiContacts().getGroupInfoWithNoCache(groupId, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> result, NiuxinResultInfo info) {
                if (info != null && info.status.code == 0) {
                    NiuxinGroupInfo gInfo = (NiuxinGroupInfo) info;
                    //status:0  空闲
                    //status:1  语音会议中
                    //status:2  视频会议中
                    Log.i("tiaoshi", "gInfo.status:" + gInfo.status);
                    // For status 1, the dialog is closed and a toast is shown. Status 2 joins the
                    // running conference. Any other value, 0 included, starts a new conference; in
                    // these last two cases the dialog stays open for the called method to reuse.
                    switch (gInfo.data.status) {
                        case 1:
                            loadingDialog.dismissAllowingStateLoss();
                            //语音会议中,请关闭语音会议后再次尝试
                            UiUtils.showCenterToast("该会议室尚在语音会议中,请关闭语音会议后再次尝试");
                            break;
                        case 2:
                            fetchConferenceDetail(groupId);
                            break;
                        default:
                            startConference(groupId);
                            break;
                    }
                } else {
                    // A null reply or a non-zero code ends the flow here with the dialog closed.
                    loadingDialog.dismissAllowingStateLoss();
                    UiUtils.showCenterToast("获取服务器状态失败，请稍后再试");
                }

            }
        });
    }

    /**
     * Loads the running conference's details and joins it. If a phone client is registered, it
     * dials conferenceNumber with audio and video unless a call is already active. Otherwise it
     * adds the current user to the conference. Every path closes the dialog.
     */
    private void fetchConferenceDetail(String conferenceGroupId) {
        Api.getApiVideoConference().getVideoConferenceDetail(conferenceGroupId, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> result, NiuxinResultInfo info) {
                if (info != null && info.status.code == 0) {
                    NiuxinCreateVideoConferenceInfo resultInfo = (NiuxinCreateVideoConferenceInfo) info;
                    if (resultInfo.data != null) {
                        loadingDialog.dismissAllowingStateLoss();
                        if (Api.getApiPhone() != null && Api.getApiPhone().isGPhoneRegister()) {
                            if (Api.getApiPhone().isGPhoneInCall()) {
                                UiUtils.showCenterToast(getResources().getString(R.string.video_conference_gphone_incall));
                            } else {
                                Api.getApiPhone().makeCall(getBaseContext(), resultInfo.data.conferenceNumber, GPhoneMediaType.AudioVideo);
                            }
                        } else {
                            // The current user is wrapped as the only selected entry, with empty
                            // select and phone lists, for addContactToConference.
                            List<ChooseContactsAndDevicesInfo> selectedList = new ArrayList<>();
                            ChooseContactsAndDevicesInfo item = new ChooseContactsAndDevicesInfo();
                            item.id = Api.getApiAuth().getMyContactInfo().id;
                            item.selectList = new ArrayList<>();
                            item.name = Api.getApiAuth().getMyContactInfo().displayName;
                            item.type = 4;
                            item.phoneList = new ArrayList<>();
                            selectedList.add(item);
                            Api.getApiVideoConference().addContactToConference(resultInfo.data.conferenceNumber,selectedList);
                        }
                    } else {
                        loadingDialog.dismissAllowingStateLoss();
                        UiUtils.showCenterToast(getResources().getString(R.string.video_conference_conference_info_missing));
                    }
                } else {
                    loadingDialog.dismissAllowingStateLoss();
                    UiUtils.showCenterToast(getResources().getString(R.string.video_conference_get_conference_info_fail));
                }

            }
        });
    }


    /**
     * Runs for every list reply, whether it succeeds or fails. It closes the dialog if the list
     * request showed it, sets showsDialog back to true, and clears
     * isQuerying. Because the list is cleared first, a failed reply leaves the screen empty rather
     * than stale. A success with null data also shows update_fail, while an empty list shows no
     * toast.
     */
    private void onMeetingListResult(Response<String> reesult, NiuxinResultInfo info) {
        if (listShowsDialog) {
            listShowsDialog = false;
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog.setShowsDialog(true);
        isQuerying = false;

        meetingList.clear();
        if (info != null && info.status.code == 0) {
            NiuxinVideoMeetingGroupInfoList resultInfo = (NiuxinVideoMeetingGroupInfoList) info;
            List<VideoMeetingGroupInfo> groups = resultInfo.data;
            if (groups != null) {
                if (groups.size() > 0) {
                    meetingList.addAll(resultInfo.data);
                }

            } else {
                UiUtils.showToast(getString(R.string.update_fail));
            }

        } else {
            UiUtils.showToast(getString(R.string.update_fail));
        }
        meetingAdapter.setNewData(meetingList);
    }
}
