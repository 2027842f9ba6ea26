/*
 * Lets the user share the current video conference to a live channel, or stop that share, from one
 * screen. Every onResume asks the live module to reload all channels, and the LoadLiveFinishEvent
 * it posts is handled on the main thread. That handler looks for a conference-live channel whose
 * desc equals conferenceNumber and stores it in liveChannel, which decides whether the screen
 * shows the stop-share view or the create form with group loading. Creating posts a channel, then
 * passes its stream URL to the conference API. Stopping waits for StopLiveEvent, and both paths
 * end by reloading the channel list.
 */
package com.taltanix.videoconference.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.aspectjx.SingleClick;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.TimerUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.IntercomGroupMsgInfo;
import com.taltanix.mpublic.bean.IntercomGroupMsgListInfo;
import com.taltanix.mpublic.bean.LiveChannelInfo;
import com.taltanix.mpublic.bean.LiveChannelInfoOld;
import com.taltanix.mpublic.bean.live.event.LoadLiveFinishEvent;
import com.taltanix.mpublic.bean.live.event.StopLiveEvent;
import com.taltanix.mpublic.net.bean.NiuxinLiveChannelInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoConferenceLiveShareActivity extends BaseToolbarActivity implements View.OnClickListener {

    private LinearLayout liveGroupItem;
    private LinearLayout createTimeItem;

    /**
     * Group sent with postLiveChannel; "0" is the fallback that every path resets to when the
     * chosen group cannot be resolved against groupList.
     */
    private String groupId = "0";
    private Button chooseGroupButton;

    private String conferenceNumber;
    private String conferenceName;

    private TextView liveTitleView;
    private String liveTitle;
    private TextView groupNameView;
    private TextView liveDescView;
    private String liveDesc;
    private LinearLayout statusItem;
    private TextView statusView;
    private TextView statusTextView;
    private TextView createTimeView;

    private Button startLiveButton;

    /**
     * Holds only the groups from the latest loadGroupList request, because that method clears it
     * before each request so repeated resumes do not pile up duplicates.
     */
    private List<IntercomGroupMsgInfo> groupList = new ArrayList<>();

    /**
     * Single dialog shared by loading, creating and stopping; each flow shows it, and whichever
     * callback ends that flow must dismiss it.
     */
    private LoadErrorDialog loadingDialog;
    private LinearLayout liveShareItem;
    private TextView shareDescView;
    private TextView shareTitleView;
    private TextView shareAuthorView;
    private TextView shareTimeView;
    private ImageView snapshotView;

    /**
     * Channel for this conference found by the last list reload, or null when none exists; it
     * decides what start_live does and is read directly by the package's click listeners.
     */
    LiveChannelInfo liveChannel = null;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Any null result or non-zero status code dismisses the dialog and shows a failure toast. On
     * success the groups are appended and the chosen group is resolved against this fresh list.
     */
    private OnRequestResultListener groupListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {

            if (resultInfo == null || resultInfo.status.code != 0) {
                loadingDialog.dismissAllowingStateLoss();
                UiUtils.showToast(getResources().getString(R.string.load_live_group_fail));
            } else {
                // The cast relies on this request always answering with an
                // IntercomGroupMsgListInfo.
                IntercomGroupMsgListInfo groupMsgList = (IntercomGroupMsgListInfo) resultInfo;
                if (groupMsgList.data != null && groupMsgList.data.size() > 0) {
                    groupList.addAll(groupMsgList.data);
                }
                loadingDialog.dismissAllowingStateLoss();
                refreshGroupName();
            }
        }
    };

    /**
     * Clearing first keeps groupList equal to a single response, since groupListener only appends.
     */
    private void loadGroupList() {
        groupList.clear();
        ServerApi.getInstance().getMediaGroupAllInfo(1, groupListener);

    }

    /**
     * Only whether data is non-null decides the outcome here, not the status code. With data, the
     * dialog stays up because shareToLive dismisses it after the conference share answers.
     */
    OnRequestResultListener shareListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo != null) {
                LiveChannelInfoOld bean = ((NiuxinLiveChannelInfo) resultInfo).data;
                if (bean != null) {
                    shareToLive(bean);
                } else {
                    UiUtils.showErrorToast(getResources().getString(R.string.live_connect_fail));
                    loadingDialog.dismissAllowingStateLoss();
                }
            } else {
                UiUtils.showErrorToast(getResources().getString(R.string.live_connect_fail));
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Falls back to the default group when there is no live module, no chosen group, or an empty
     * list. Otherwise the chosen id is matched against the list.
     */
    private void refreshGroupName() {

        if (Api.getApiLive() == null || TextUtils.isEmpty(Api.getApiLive().getGroupChosen())) {
            groupId = "0";
            groupNameView.setText(getResources().getString(R.string.live_default_group));
        } else {
            if (groupList.size() > 0) {
                updateGroupSelection(groupList);
            } else {
                groupId = "0";
                groupNameView.setText(getResources().getString(R.string.live_default_group));
            }
        }
    }

    /**
     * Counts entries that differ from the chosen id; the default applies only when every entry
     * differs. Example: with three groups and the second matching, unmatchedCount ends at 2, not
     * 3, so the match stays. With no match it reaches 3 and resets to "0".
     */
    private void updateGroupSelection(List<IntercomGroupMsgInfo> newGroupList) {
        int unmatchedCount = 0;
        if (Api.getApiLive() != null) {
            for (IntercomGroupMsgInfo groupMsgInfo : newGroupList) {
                if (Api.getApiLive().getGroupChosen().equals(groupMsgInfo.getId())) {
                    groupId = groupMsgInfo.getId();
                    groupNameView.setText(groupMsgInfo.getGroupName());
                    continue;
                }
                unmatchedCount++;
            }
        }
        // no group in the list matches the chosen one
        if (unmatchedCount == newGroupList.size()) {
            groupId = "0";
            groupNameView.setText(getResources().getString(R.string.live_default_group));
        }
    }

    private void initViews() {

        // conferenceNumber must be present, because it is concatenated into the title and later
        // compared with equals() in onLoadLiveChanelFinish.
        conferenceNumber = getIntent().getStringExtra("conferenceNumber");
        conferenceName = getIntent().getStringExtra("conferenceName");

        liveTitleView = findViewById(R.id.live_title);
        liveDescView = findViewById(R.id.live_desc);

        chooseGroupButton =  findViewById(R.id.choose_group);
        chooseGroupButton.setOnClickListener(this);
        liveTitleView.setText(getResources().getString(R.string.video_conference_live_title) + conferenceNumber);
        // The desc shown here is what createLiveChannel sends, and it is what
        // onLoadLiveChanelFinish later matches against conferenceNumber to find this conference's
        // channel.
        liveDescView.setText(conferenceNumber);

        groupNameView = findViewById(R.id.live_group);
        groupNameView.setText(getResources().getString(R.string.live_default_group));

        liveGroupItem = findViewById(R.id.live_group_item);
        createTimeItem = findViewById(R.id.live_create_time_item);
        createTimeView = findViewById(R.id.live_create_time);
        statusItem = findViewById(R.id.live_status_item);
        statusView = findViewById(R.id.live_status);
        statusTextView = findViewById(R.id.tv_live_status);

        startLiveButton = findViewById(R.id.start_live);
        startLiveButton.setOnClickListener(this);

        liveShareItem = findViewById(R.id.ll_live_share_item);
        // Created here so it already exists when onResume, which runs after onCreate, calls
        // loadLiveChannelList.
        loadingDialog = new LoadErrorDialog();

        shareDescView = findViewById(R.id.view_desc);
        shareTitleView = findViewById(R.id.view_title);
        shareAuthorView = findViewById(R.id.view_author);
        snapshotView = findViewById(R.id.iv_snapshot);
        shareTimeView = findViewById(R.id.view_time);

    }

    public void openChooseGroup() {
        // Request code 1 must match the check in onActivityResult.
        Router.startLiveChooseGroupActivity(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Takes the picker's id and name directly; groupList is not consulted or updated.
                groupId = data.getStringExtra("groupId");
                String groupName = data.getStringExtra("groupName");
                groupNameView.setText(groupName);
            }
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.choose_group) {
            openChooseGroup();
        } else if (i == R.id.start_live) {
            // start_live toggles on liveChannel. With a channel, it stops that stream and waits
            // for StopLiveEvent; otherwise it creates a new channel.
            if (liveChannel != null) {
                Log.d("sssss", "onClick: ------关直播点击---- " + this);
                // This dialog stays up through onStopLiveFinish and is dismissed only when the
                // reload it triggers reaches onLoadLiveChanelFinish.
                loadingDialog.show(getFragmentManager(), "");
                loadingDialog.setCancelable(false);
                loadingDialog.showLoading(getResources().getString(R.string.processing));
                Api.getApiLive().stopLiveChannel(liveChannel.getStream());
            } else {
                createLiveChannel();
            }
        } else if (i == R.id.back) {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_conference_activity_live_share);
        setTitleRes(R.string.video_conference_live_share);
        initViews();
    }

    /**
     * Builds the channel from the signed-in contact, a title prefixed to conferenceNumber and the
     * displayed desc. liveTitle is kept in a field because shareToLive sends it later.
     */
    private void createLiveChannel() {
        liveTitle = getResources().getString(R.string.video_conference_live_title_value) + conferenceNumber;
        liveDesc = liveDescView.getText().toString();
        LiveChannelInfoOld liveChannelInfo = new LiveChannelInfoOld();
        liveChannelInfo.setContactDisplayName(Api.getApiAuth().getMyContactInfo().getDisplayName());
        liveChannelInfo.setContactId(Api.getApiAuth().getMyContactInfo().getId());
        liveChannelInfo.setTitle(liveTitle);
        liveChannelInfo.setDesc(liveDesc);
        // Appointment is in epoch seconds, one minute ahead. For example, 1,000,000 ms becomes
        // 1000 + 60 = 1060.
        liveChannelInfo.setAppointment(System.currentTimeMillis() / 1000 + 60);
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getResources().getString(R.string.common_loading));
        ServerApi.getInstance().postLiveChannel(liveChannelInfo, groupId, shareListener);
    }

    /**
     * Called by the title and share-item listeners. It does nothing without a live module, a
     * channel or a non-empty stream. A zero status opens the player with the URL built from
     * baseMrl and stream. Code 93 shows the room-closed toast and reloads the list, and other
     * non-zero codes produce no feedback.
     */
    final void subscribeAndPlayLive() {
        if (Api.getApiLive() != null) {
            if (liveChannel != null && !TextUtils.isEmpty(liveChannel.getStream())) {
                Api.getApiLive().subscribeLiveChannel(liveChannel.getStream(), new OnRequestResultListener() {
                    @Override
                    public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
                        if (resultInfo != null) {
                            if (resultInfo.status.code == 0) {
                                String mrl = Api.getApiLive().getUrlByLiveBaseMrlAndStream(liveChannel.getBaseMrl(), liveChannel.getStream());
                                if (!TextUtils.isEmpty(mrl)) {
                                    Router.startLivePlayActivity(liveChannel.getStream(), mrl, liveChannel.getTitleDesc(), 0, liveChannel.getContactId());
                                } else {
                                    ToastUtils.showShort(Utils.getApp().getString(R.string.video_conference_live_address));
                                }
                            } else if (resultInfo.status.code == 93) {
                                ToastUtils.showShort(Utils.getApp().getString(R.string.video_conference_room_closed));
                                loadLiveChannelList();
                            }
                        } else {
                            ToastUtils.showShort(Utils.getApp().getString(R.string.video_conference_live_subscribe_group_fail));
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from the player or the
        // group picker.
        loadLiveChannelList();
    }

    private void loadLiveChannelList() {
        Log.d("sssss", "loadCurrentLive: 查询直播列表");
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getResources().getString(R.string.common_loading));
        // Returns nothing here; the result arrives later as LoadLiveFinishEvent in
        // onLoadLiveChanelFinish.
        if (Api.getApiLive() != null) {
            Api.getApiLive().loadAllLiveChanelList();
        } else {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLiveChanelFinish(LoadLiveFinishEvent event) {
        Log.d("sssss", "onLoadLiveChanelFinish: 更新列表成功");
        // Reset first so a channel that has disappeared from the reloaded list is not kept. The
        // loop then takes the first conference-live channel whose desc equals conferenceNumber.
        liveChannel = null;
        if (Api.getApiLive() != null) {
            for (LiveChannelInfo liveChannelInfo : Api.getApiLive().getLiveChanelInfos()) {
                if (liveChannelInfo.isVideoConferenceLive() && !TextUtils.isEmpty(liveChannelInfo.getDesc()) && conferenceNumber.equals(liveChannelInfo.getDesc())) {
                    liveChannel = liveChannelInfo;
                    break;
                }
            }

            if (liveChannel != null) {
                loadingDialog.dismissAllowingStateLoss();
                // Found branch: the title becomes a blue link to playback, the group row is
                // hidden, and the button turns into stop-share.
                liveTitleView.setText(liveChannel.getTitleDesc());
                Resources resources = getResources();
                liveTitleView.setTextColor(resources.getColor(R.color.blue));
                liveTitleView.setOnClickListener(new LiveTitleClickListener(this));
                liveDescView.setText(liveChannel.getDesc());
                liveGroupItem.setVisibility(View.GONE);
                statusItem.setVisibility(View.VISIBLE);
                createTimeItem.setVisibility(View.VISIBLE);
                // createTime is in seconds and is multiplied by 1000 for milliseconds; the long
                // literal keeps the product from being done in int.
                createTimeView.setText(TimerUtils.formatTime(liveChannel.getCreateTime() * 1000L));
                startLiveButton.setText(getResources().getString(R.string.video_conference_live_stop_share));
                startLiveButton.setBackground(getDrawable(R.color.brown));
                startLiveButton.setTextColor(Color.WHITE);


                // Status 0 is waiting, 1 is live and 2 is suspended; any other value leaves both
                // status labels as they were.
                if (liveChannel.getStatus() == 0) {
                    statusView.setText(getString(R.string.live_wait));
                    statusTextView.setText(getString(R.string.live_wait));
                    statusView.setTextColor(getResources().getColorStateList(R.color.gray));
                } else if (liveChannel.getStatus() == 1) {
                    statusView.setText(getString(R.string.living));
                    statusTextView.setText(getString(R.string.living));
                    statusView.setTextColor(getResources().getColorStateList(R.color.statugreen));
                } else if (liveChannel.getStatus() == 2) {
                    statusView.setText(getString(R.string.suspension));
                    statusTextView.setText(getString(R.string.suspension));
                    statusView.setTextColor(getResources().getColorStateList(R.color.orange));
                }

                String myContactId = Api.getApiAuth().getMyContactInfo().id;
                // The share card uses ranges, so a negative status counts as waiting and 3 or more
                // leaves the card text unchanged.
                if (liveChannel.getStatus() < 1) {
                    shareDescView.setText(getString(R.string.live_wait));
                    shareDescView.setTextColor(getResources().getColorStateList(R.color.gray));
                    myContactId.equals(liveChannel.getContactId());
                } else if (liveChannel.getStatus() < 2) {
                    shareDescView.setText(getString(R.string.living));
                    shareDescView.setTextColor(getResources().getColorStateList(R.color.statugreen));
                    if (myContactId.equals(liveChannel.getContactId())) {
                        liveChannel.isVideoConferenceLive();
                    }
                } else if (liveChannel.getStatus() < 3) {
                    shareDescView.setText(getString(R.string.suspension));
                    shareDescView.setTextColor(getResources().getColorStateList(R.color.orange));
                    myContactId.equals(liveChannel.getContactId());
                }
                String desc = liveChannel.getTitleDesc();
                shareTitleView.setText(desc);
                // Formats with the device's default locale and time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String timeText = formatter.format(new Date(liveChannel.getCreateTime() * 1000L));

                // A waiting channel shows its appointment time, while live or suspended channels
                // show their creation time.
                if (liveChannel.getStatus() < 1) {
                    String appointment = formatter.format(new Date(liveChannel.getAppointment() * 1000L));
                    shareTimeView.setText(appointment);
                } else if (liveChannel.getStatus() < 3) {
                    shareTimeView.setText(timeText);
                }

                shareAuthorView.setText(liveChannel.getContactDisplayName());
                // The snapshot address is baseHttpMrl followed by "snapshot/live/", the stream,
                // ".jpg" and the token as a query parameter.
                String url = liveChannel.getBaseHttpMrl() + "snapshot/live/" + liveChannel.getStream() + ".jpg?token=" + liveChannel.getToken();
                DrawableHelper.loadCenterCropImage(snapshotView, url, 0);

                liveShareItem.setOnClickListener(new LiveShareItemClickListener(this));
                liveShareItem.setVisibility(View.VISIBLE);

            } else {
                // Not-found branch restores the create form. The dialog is not dismissed here;
                // groupListener dismisses it once the group request answers.
                liveShareItem.setVisibility(View.GONE);
                liveTitleView.setText(getResources().getString(R.string.video_conference_live_title) + conferenceNumber);
                liveTitleView.setTextColor(Color.BLACK);
                liveTitleView.setOnClickListener(null);
                liveDescView.setText(conferenceNumber);
                liveGroupItem.setVisibility(View.VISIBLE);
                statusItem.setVisibility(View.GONE);
                createTimeItem.setVisibility(View.GONE);
                startLiveButton.setText(getResources().getString(R.string.share_now));
                startLiveButton.setBackground(getDrawable(R.color.darkcyan));
                startLiveButton.setTextColor(Color.WHITE);

                loadGroupList();
            }
        } else {
            // Without a live module there is nothing to show, so only the dialog is closed.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void shareToLive(LiveChannelInfoOld bean) {
        // The stream address handed to the conference is baseMrl + stream + "?token=" + token from
        // the newly posted channel.
        String url = bean.getBaseMrl() + bean.getStream() + "?token=" + bean.getToken();
        Api.getApiVideoConference().shareVideoConferenceToLive(conferenceNumber, url, liveTitle, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
                // Dismissed before either outcome, because both outcomes call loadLiveChannelList,
                // which shows the dialog again.
                loadingDialog.dismissAllowingStateLoss();
                Log.d("sssss", "onResult: +++++++ 分享成功准备更新列表");
                if (resultInfo != null && resultInfo.status.code == 0) {
                    UiUtils.showResultToast(getResources().getString(R.string.share_to_live_sucess));
                    loadLiveChannelList();
                } else {
                    UiUtils.showResultToast(getResources().getString(R.string.share_to_live_fail));
                    loadLiveChannelList();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopLiveFinish(StopLiveEvent event) {
        Log.d("sssss", "onStopLiveFinish: 结束直播成功----- "+this);
        if (event.isSuccess()) {
            UiUtils.showResultToast(getResources().getString(R.string.video_conference_stop_live_success));
        } else {
            UiUtils.showResultToast(getResources().getString(R.string.video_conference_stop_live_fail));
        }
        // Calls the API directly rather than loadLiveChannelList, so the dialog shown in onClick
        // stays up until the finish event arrives.
        Api.getApiLive().loadAllLiveChanelList();
    }

}
