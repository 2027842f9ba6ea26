/*
 * Runs the host control screen for one group's video conference. On creation it checks the group's
 * conference status and then either starts a new conference, joins a running one, or closes. While
 * the screen is in the foreground it polls the conference detail and then the member states, with
 * a period of 3. The member list comes from a saved configuration or from the participant list.
 * Each poll merges server member states into it, and the list is sorted on a background task
 * before reaching the adapter. Flags such as muted, isolated, hostId, stopPolling and
 * conferenceEnded are shared between request callbacks, the polling worker, the click handler and
 * onDestroy, which saves or clears the member configuration.
 */
package com.taltanix.videoconference.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import com.blankj.utilcode.util.CollectionUtils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.utils.ScheduleWorker;
import com.taltanix.base.utils.ShareUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.ActionSheetDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.taltanix.base.widget.OptionListAdapter;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.LiveChannelInfo;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.mpublic.bean.live.event.LoadLiveFinishEvent;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import app.net.callback.ApiKeyCipher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/videoConference/activity/control")
public class VideoConferenceActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = VideoConferenceActivity.class.getName();
    /**
     * Taken from the intent extra in onCreate, defaulting to true. It is cleared just before
     * startVideoConference, so the group status check creates a conference at most once. When it
     * is false, a group without a running conference is reported as closed.
     */
    boolean canStart = true;
    private TextView groupNameView;
    private TextView hostNameView;
    private ImageButton muteButton;
    private ImageButton isolateButton;
    private ImageButton lockButton;
    private Button moreButton;
    private ImageView changeHostButton;
    private ImageButton closeButton;
    private VideoConferenceAdapter memberAdapter;
    /**
     * Working member list. It is built in loadMembers, extended by invite results and by
     * member-state polling, and handed to saveConfig in onDestroy. The adapter only ever receives
     * sorted copies made by SortMembersTask, never this list object itself.
     */
    private List<VideoConferenceMemberStateItem> memberList;
    private OptionListAdapter operationAdapter;
    private ListView operationTypeList;
    private LinearLayout operationLayout;
    /**
     * Group key taken from the intent. It is used for every stored-config, status and stop call.
     */
    private String groupId;
    /**
     * Set by the start reply, by each status reply and by each host-change reply. Invite, share,
     * mute, isolate and live-channel matching all read it.
     */
    private String conferenceNumber;
    private String conferenceName;
    private String hostId;
    /**
     * Mirrors of server state. Only refreshControls turns them into button images, and the mute
     * and isolate clicks read them to choose a request.
     */
    private boolean muted;
    private boolean isolated;
    private boolean locked = false;
    /**
     * Set in onPause and cleared in onResume. The worker keeps firing while it is set, but sends
     * no requests.
     */
    private boolean stopPolling = false;
    /**
     * Read only in onDestroy, where it chooses between saving the member config for next time and
     * removing it.
     */
    private boolean conferenceEnded = false;
    /**
     * 用于记录是否收到上次请求的回执
     */
    private boolean lastRequestResponded = true;
    /**
     * One dialog instance shared by the group status check and stopConference. It is dismissed
     * with dismissAllowingStateLoss from reply paths and from onPause, which can run after the
     * activity's state is saved.
     */
    private LoadErrorDialog loadingDialog;
    /**
     * 轮询获取状态任务
     */
    private ScheduleWorker statusWorker = new ScheduleWorker() {
        @Override
        public void run() {

            Log.i(TAG, "get video conference info by group runnable running, stopGettingStatus = " + stopPolling + " lastRequestResponsed = " + lastRequestResponded);
            // Poll gate. A detail request goes out only while polling is not paused and the
            // previous round has answered. The flag goes false here. It returns to true in
            // MemberStatusListener after the member-state reply, or in statusListener when the
            // detail request fails with a code other than 1000. This keeps at most one
            // detail-plus-state round trip in flight.
            if (!stopPolling && lastRequestResponded) {

                Log.i(TAG, "*********开始获取会议状态…");

                lastRequestResponded = false;
                loadConferenceDetail(groupId, statusListener);
            }
        }
    };



    /**
     * stopConference listener
     */
    private OnRequestResultListener stopConferenceListener = new OnRequestResultListener() {
        // Reply to the stop request. Success marks the conference ended, so onDestroy removes the
        // saved config, then drops the stored id and info and closes the screen. Failure only logs
        // and toasts, leaving the screen and polling running.
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null && info.status.code == 0) {
                conferenceEnded = true;
                ToastUtils.showShort(R.string.Successful_closure);
                clearConferenceAndFinish();
            } else {
                //fail
                String errorMessage = "stop conference fail:" + (info == null ? "unknown error, maybe network error" : (info.status.desc));
                Log.d("hh", "视频会议关闭失败：" + errorMessage);
                ToastUtils.showShort(R.string.fail_closure);
            }
        }
    };

    /**
     * Positions follow the order in which initOperationMenu adds rows: 0 invite, 1 share, 2 live.
     * Row 2 exists only when a live API is present. The menu overlay is hidden before any row
     * acts.
     */
    private AdapterView.OnItemClickListener operationItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            operationLayout.setVisibility(View.GONE);
            switch (position) {
                case 0://邀请成员
                    Intent intent = new Intent(getBaseContext(), VideoConferenceInviteMemberActivity.class);
                    intent.putExtra("conferenceNumber", conferenceNumber);

                    // Each member's phone name is passed so the invite screen knows who is already
                    // listed. Its reply returns through onActivityResult under request code 526,
                    // which must match the check there.
                    ArrayList<String> listContactIds = new ArrayList<>();
                    for (VideoConferenceMemberStateItem videoConferenceMemberStateItem : memberList) {
                        listContactIds.add(videoConferenceMemberStateItem.getPhoneName());
                    }
                    intent.putStringArrayListExtra("stateListContactIds", listContactIds);

                    startActivityForResult(intent, 526);
                    break;
                case 1://分享会议
                    // The share text is pure concatenation: display name, invite phrase,
                    // conference name, number label, conference number, closing phrase. For
                    // example, user A, conference Weekly and number 8001 give A, phrase, Weekly,
                    // label, 8001, phrase, with no separators added here.
                    String inviterText = Api.getApiAuth().getMyContactInfo().getDisplayName()
                            + getString(R.string.video_conference_invite_word);
                    String nameText = inviterText + conferenceName;
                    String numberLabelText = nameText + getString(R.string.video_conference_invite_word_number);
                    String numberText = numberLabelText + conferenceNumber;
                    String shareText = numberText + getString(R.string.video_conference_invite_word_to_invite);
                    ShareUtil.Builder builder = new ShareUtil.Builder(VideoConferenceActivity.this);
                    builder.setContentType("text/plain");
                    builder.setTextContent(shareText);
                    builder.setTitle(getString(R.string.video_conference_share));
                    builder.build().share();
                    break;

                case 2://直播
                    // Checked again at tap time; without a live API only a toast is shown.
                    if (Api.getApiLive() != null) {
                        Intent liveIntent = new Intent(getBaseContext(), VideoConferenceLiveShareActivity.class);
                        liveIntent.putExtra("conferenceNumber", conferenceNumber);
                        liveIntent.putExtra("conferenceName", conferenceName);
                        startActivity(liveIntent);
                    } else {
                        ToastUtils.showLong(R.string.unsupport_operation);
                    }
                    break;
            }
        }
    };

    /**
     * Static join point describing the execution of onClick(View). It is built once in
     * initClickJoinPoint, and onClick uses it to create a join point for each click for
     * AopClickAspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static final Logger LOG;

    static {
        // Runs in the class initializer, so the join point exists before any onClick. It also
        // creates the logger that SortMembersTask uses.
        initClickJoinPoint();
        LOG = LoggerFactory.getLogger(VideoConferenceActivity.class.getName());
    }

    /**
     * Reply to every polling detail request. In the join-existing path of checkGroupStatus, the
     * first call here is also what dismisses the loading dialog.
     */
    OnRequestResultListener statusListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            loadingDialog.dismissAllowingStateLoss();


            // Code 0 with data copies the server flags, host and identity into fields and into the
            // adapter. It then chains the member-state request with a MemberStatusListener over
            // the current memberList. lastRequestResponded stays false until that second reply, so
            // the poll gate covers both requests.
            if (info != null && 0 == info.status.code) {
                NiuxinCreateVideoConferenceInfo videoConferenceInfo = (NiuxinCreateVideoConferenceInfo) info;
                if (null != videoConferenceInfo.data) {
                    muted = videoConferenceInfo.data.mute;
                    isolated = videoConferenceInfo.data.isolate;
                    locked = videoConferenceInfo.data.lock;
                    hostId = videoConferenceInfo.data.host;
                    conferenceNumber = videoConferenceInfo.data.conferenceNumber;
                    conferenceName = videoConferenceInfo.data.conferenceName;
                    memberAdapter.setConferenceId(conferenceNumber);
                    memberAdapter.setHostContactId(hostId);
                    // 刷新会议成员状态

                    Api.getApiVideoConference().getConferenceInfo(conferenceNumber, new MemberStatusListener(memberList, conferenceNumber, groupId));

                    // refreshControls changes views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshControls();
                        }
                    });
                }
            } else if (info != null && 1000 == info.status.code) {
                // 会议已结束

                conferenceEnded = true;
                // Code 1000 means the conference is over. The group's stored conference info
                // supplies the number used to drop cached member states, and then the stored id
                // and info are removed. The poll gate is left closed, so no further request goes
                // out before finish.
                NiuxinCreateVideoConferenceInfo.VideoConferenceInfo conferenceInfo = Api.getApiVideoConference().getVideoConferenceInfo(groupId);
                if (conferenceInfo != null) {
                    conferenceNumber = conferenceInfo.conferenceNumber;
                    Api.getApiVideoConference().removeConferenceMemberStatus("" + conferenceNumber);
                    Api.getApiVideoConference().removeConferenceId(groupId);
                    Api.getApiVideoConference().removeVideoConferenceInfo(groupId);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.showCenterToast(getResources().getString(R.string.conference_colsed));
                        finish();
                    }
                });

            } else {
                // Any other failure reopens the gate, so the next worker tick retries.
                lastRequestResponded = true;
            }
        }
    };


    /**
     * Reply to the detail request made after a successful host change. It refreshes flags and host
     * but does not fetch member states and does not touch lastRequestResponded, so it runs
     * alongside polling without blocking it.
     */
    OnRequestResultListener hostChangedListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null && info.status.code == 0) {
                NiuxinCreateVideoConferenceInfo videoConferenceInfo = (NiuxinCreateVideoConferenceInfo) info;
                if (videoConferenceInfo.data != null) {
                    muted = videoConferenceInfo.data.mute;
                    isolated = videoConferenceInfo.data.isolate;
                    locked = videoConferenceInfo.data.lock;

                    hostId = videoConferenceInfo.data.host;
                    conferenceNumber = videoConferenceInfo.data.conferenceNumber;
                    conferenceName = videoConferenceInfo.data.conferenceName;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshControls();
                        }
                    });
                }
            } else if (info != null && 61442 == info.status.code) {
                // 会议已结束
                conferenceEnded = true;
                // On this path code 61442 is the ended-conference signal. Only conferenceEnded is
                // set, which makes onDestroy remove the saved member config; the stored id and
                // info are left in place here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.showCenterToast(getResources().getString(R.string.conference_colsed));
                        finish();
                    }
                });
            }
        }
    };

    /**
     * 加载成员
     */
    private void loadMembers() {
        // A new list is made on each call. A saved configuration for the group takes precedence.
        // Otherwise each participant becomes a type 4 member keyed by its contact id until polling
        // supplies the server id.
        memberList = new ArrayList<>();

        List<VideoConferenceMemberStateItem> restoredMembers = Api.getApiVideoConference().initGroupConfig(groupId, this);
        if (!CollectionUtils.isEmpty(restoredMembers)) {
            memberList.addAll(restoredMembers);
        } else {
            List<ContactInfo> participants = Api.getApiVideoConference().getParticipants();
            if (participants != null) {
                for (ContactInfo contactInfo : participants) {
                    VideoConferenceMemberStateItem item = new VideoConferenceMemberStateItem();
                    item.setId(contactInfo.id); //先填上联系人id，后面查询成员状态时再更新
                    item.setContactId(contactInfo.id);
                    item.setPhoneList(contactInfo.getPhoneNumbers());
                    item.setName(contactInfo.getDisplayName());
                    item.setType(4);
                    // The job title comes from the contact's extension JSON through parseJobTitle,
                    // which yields an empty string when nothing usable is there.
                    item.setJob(parseJobTitle(contactInfo.getExtension()));
                    // The first phone number becomes phoneName, the value the invite screen
                    // receives to identify existing members.
                    if (contactInfo.getFirstPhoneNumber() != null) {
                        item.setPhoneName(contactInfo.getFirstPhoneNumber());
                    }

                    memberList.add(item);
                }
            }
        }

        //对memberList进行排序
        new SortMembersTask(memberList).execute();
    }

    //用于给成员列表排序的异步任务
    private class SortMembersTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Private copy of the members. Sorting and publishing this copy leaves the caller's list
         * in its original order, and the adapter gets a separate list object.
         */
        private List<VideoConferenceMemberStateItem> memberList = new ArrayList<>();

        /**
         * The copy is taken at construction on the calling thread, so members added to the source
         * list afterwards are not part of this sort.
         */
        public SortMembersTask(List<VideoConferenceMemberStateItem> members) {
            memberList.addAll(members);
        }

        /**
         * Override this method to perform a computation on a background thread. The
         * specified parameters are the parameters passed to {@link #execute}
         * by the caller of this task.
         * <p>
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param params The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        protected Boolean doInBackground(String... params) {
            // Sorts the copy by the items' natural ordering on the background thread. Errors are
            // logged and reported, and the result is always true, so onPostExecute publishes the
            // copy whether or not it was sorted.
            try {
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(memberList);
            } catch (Exception e) {
                LOG.error("排序出错: ", e);
                ToastUtils.showShort(R.string.sort_error);
            }

            return true;
        }

        /**
         * <p>Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.</p>
         * <p>
         * <p>This method won't be invoked if the task was cancelled.</p>
         *
         * @param result The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread. This is where the sorted members become visible in the list.
            super.onPostExecute(result);
            memberAdapter.setNewData(memberList);
        }
    }

    /**
     * 一键静音
     */
    private void muteAll() {
        // muted changes only when the server confirms; a failure leaves it unchanged and shows a
        // toast. Nothing is redrawn here, so the button image follows the next refreshControls
        // call.
        ServerApi.getInstance().getOneClickMute(conferenceNumber, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && 0 == info.status.code) {
                    muted = true;
                } else {
                    UiUtils.showCenterToast(getResources().getString(R.string.oneclick_mute_fail));
                }
            }
        });
    }

    /**
     * 取消一键禁麦
     */
    private void unmuteAll() {
        // Mirror of muteAll. muted is cleared only on a confirmed reply, and the button image
        // updates on a later refresh.
        ServerApi.getInstance().cancelOneClickMute(conferenceNumber, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && 0 == info.status.code) {
                    muted = false;
                } else {
                    UiUtils.showCenterToast(getResources().getString(R.string.oneclick_mute_recover_fail));
                }
            }
        });
    }

    /**
     * 一键隔离
     */
    private void isolateAll() {
        // isolated becomes true only on a confirmed reply. The button image updates on the next
        // refreshControls call.
        ServerApi.getInstance().getOneClickIsolate(conferenceNumber, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && 0 == info.status.code) {
                    isolated = true;
                } else {
                    UiUtils.showCenterToast(getResources().getString(R.string.oneclick_isolate_fail));
                }
            }
        });
    }

    /**
     * 关闭会议前判断是否正在直播
     */
    private void stopConference() {
        // With a live API present, the conference's live channels are stopped before the
        // conference itself. The activity subscribes to EventBus, asks for the channel list, and
        // onLoadLiveChanelFinish continues with the stop. Without a live API the stop request goes
        // out directly.
        if (Api.getApiLive() != null) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.processing));
            // Registration comes before the load request, so the finish event cannot arrive while
            // nothing is subscribed.
            EventBus.getDefault().register(this);
            Api.getApiLive().loadAllLiveChanelList();
        } else {
            stopConferenceWithMsg();
        }
    }

    /**
     * 取消一键隔离
     */
    private void cancelIsolateAll() {
        // isolated is cleared only on a confirmed reply; a failure keeps the old state and shows a
        // toast.
        ServerApi.getInstance().cancelOneClickIsolate(conferenceNumber, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && 0 == info.status.code) {
                    isolated = false;
                } else {
                    UiUtils.showCenterToast(getResources().getString(R.string.oneclick_isolate_recover_fail));
                }
            }
        });
    }

    /**
     * 刷新控制按钮状态及主持人名称
     */
    final void refreshControls() {
        // Each toggle button's background follows its flag. This method sets no state of its own,
        // so it must be called again after any flag changes.
        Log.i(TAG, "reloadImageButtonBackGround,mute : " + muted);

        if (muted) {
            muteButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_mute_retrieve_selector));
        } else {
            muteButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_mute_selector));
        }

        if (isolated) {
            isolateButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_isolate_retrieve_selector));
        } else {
            isolateButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_isolate));
        }

        if (locked) {
            lockButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_unlock_selector));
        } else {
            lockButton.setBackground(getResources().getDrawable(R.drawable.video_conference_bat_lock_selector));
        }
        // Only the current host sees the control buttons. The signed-in contact id is compared
        // with hostId, so a null or unknown hostId hides them all.
        if (!Api.getApiAuth().getMyContactInfo().getId().equals(hostId)) {
            muteButton.setVisibility(View.GONE);
            isolateButton.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            changeHostButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        } else {
            muteButton.setVisibility(View.VISIBLE);
            isolateButton.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            changeHostButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        }
        memberAdapter.setHostContactId(hostId);
        memberAdapter.notifyDataSetChanged();

        // The host name shown is the name of the first member whose contact id equals hostId. If
        // no member matches, the label keeps its previous text.
        if (memberList != null && memberList.size() > 0) {
            for (VideoConferenceMemberStateItem item : memberList) {
                if (!TextUtils.isEmpty(item.getContactId())
                        && !TextUtils.isEmpty(hostId)
                        && item.getContactId().equals(hostId)) {
                    String hostName = item.getName();
                    hostNameView.setText(hostName);
                    break;
                }
            }
        }
    }

    /**
     * Row names and icons are added to two parallel lists, which must stay the same length and
     * order. That order defines the positions handled in operationItemListener.
     */
    private void initOperationMenu() {
        List<String> nameList = new ArrayList<>();
        List<Integer> imgList = new ArrayList<>();

        nameList.add(getResources().getString(R.string.video_conference_invite));
        nameList.add(getResources().getString(R.string.video_conference_share));
        imgList.add(R.drawable.ico_invite);
        imgList.add(R.drawable.icon_share);

        if (Api.getApiLive() != null) {
            nameList.add(getResources().getString(R.string.video_conference_live));
            imgList.add(R.drawable.icon_live);
        }

        // A tap on the overlay layout itself hides it, through the conference_operation_layout
        // branch in handleViewClick.
        operationLayout = (LinearLayout) findViewById(R.id.conference_operation_layout);
        operationLayout.setOnClickListener(this);
        operationTypeList = (ListView) findViewById(R.id.operation_type_list);
        operationTypeList.setOnItemClickListener(operationItemListener);

        //默认背景色
        Drawable normalcydrawable = getResources().getDrawable(R.color.color_conference_group_member_normal);
        operationAdapter = new OptionListAdapter(nameList,
                this,
                imgList,
                false,
                R.drawable.video_conference_popwin_bg_selector,
                normalcydrawable,
                getResources().getColor(R.color.color_conference_group_member_normal));
        operationAdapter.setBackgroundRes(R.drawable.video_conference_popwin_bg_selector);
        operationTypeList.setAdapter(operationAdapter);
    }

    /**
     * Removes the stored conference id and info for the group, then closes the screen. Unlike the
     * code 1000 paths, cached member states are not removed here.
     */
    private void clearConferenceAndFinish() {
        Api.getApiVideoConference().removeConferenceId(groupId);
        Api.getApiVideoConference().removeVideoConferenceInfo(groupId);
        finish();
    }

    /**
     * Decides whether to join, start or leave. The loading dialog stays up until a reply path
     * dismisses it. Group status 1 closes the screen. Status 2 starts polling, and the first
     * statusListener reply dismisses the dialog. Any other status starts a new conference when
     * canStart is true, and otherwise reports the conference as closed.
     */
    private void checkGroupStatus() {
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getResources().getString(R.string.processing));
        Log.i(TAG, "on create, start to getGroupStatus");
        // The group lookup is issued from a new thread. Every view change in its replies is posted
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OnRequestResultListener getGroupStatus = new OnRequestResultListener() {
                    @Override
                    public void onResult(Response<String> response, NiuxinResultInfo info) {
                        if (info != null && 0 == info.status.code) {
                            NiuxinGroupInfo gInfo = ((NiuxinGroupInfo) info);
                            Log.i(TAG, "gInfo.status:" + gInfo.status);
                            int status = gInfo.data.status;
                            if (status == 1) {
                                //已有会议在进行，提示后关闭界面
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismissAllowingStateLoss();
                                        UiUtils.showCenterToast(getResources().getString(R.string.start_video_conference_fail_for_conference_running));
                                        finish();
                                    }
                                });
                            } else if (status == 2) {
                                statusWorker.setPeriod(3);
                                statusWorker.start();
                            } else if (canStart) {
                                // Cleared before the request goes out, so a repeated status reply
                                // cannot start a second conference.
                                canStart = false;
                                Log.i(TAG, "set can start false");
                                // start video conference
                                Api.getApiVideoConference().startVideoConference(groupId, new OnRequestResultListener() {
                                    @Override
                                    public void onResult(Response<String> response, NiuxinResultInfo info) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismissAllowingStateLoss();
                                            }
                                        });

                                        if (info != null && 0 == info.status.code) {
                                            NiuxinCreateVideoConferenceInfo createInfo = (NiuxinCreateVideoConferenceInfo) info;

                                            // The created conference is stored under the group
                                            // key, which is where the code 1000 path of
                                            // statusListener later finds its number.
                                            Api.getApiVideoConference().addVideoConferenceInfo(groupId, createInfo.data);

                                            conferenceNumber = createInfo.data.conferenceNumber; //保存会议号
                                            conferenceName = createInfo.data.conferenceName;
                                            hostId = createInfo.data.host;
                                            memberAdapter.setConferenceId(conferenceNumber);
                                            memberAdapter.setHostContactId(hostId);

                                            // Polling starts only after the conference number and
                                            // host are known, because the detail and member-state
                                            // requests and the adapter depend on them.
                                            statusWorker.setPeriod(3);
                                            statusWorker.start();
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UiUtils.showCenterToast(getResources().getString(R.string.create_video_conference_fail));
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }, VideoConferenceActivity.this.getBaseContext(), null);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismissAllowingStateLoss();
                                        UiUtils.showCenterToast(getResources().getString(R.string.conference_colsed));
                                        finish();
                                    }
                                });
                            }
                        } else {
                            //获取群组信息失败,关闭界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismissAllowingStateLoss();
                                    UiUtils.showCenterToast(getResources().getString(R.string.fail_to_get_conference_info));
                                    finish();
                                }
                            });
                        }
                    }
                };
                ServerApi.getInstance().getGroup(getGroupStatus, groupId);
            }
        }).start();
    }

    /**
     * Handles the invite screen's reply for request code 526. Each id has the form
     * contactId:phoneNumber, for example c1:5551. If contact c1 owns 5551, a type 4 contact member
     * is built with phoneName 5551. Otherwise a type 3 phone member is built whose id, contact id,
     * name and single phone are all 5551. Each id must contain a colon, and its contact id must
     * resolve to a contact.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 526 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> idList = data.getStringArrayListExtra("ids");
                for (String id : idList) {
                    // 格式为 contactId:PhoneNumber
                    int containsFlag = 0;
                    String[] split = id.split(":");
                    ContactInfo contactInfo = Api.getApiContacts().getContactById(split[0]);
                    VideoConferenceMemberStateItem memberStateItem = new VideoConferenceMemberStateItem();


                    //该联系人有电话信息且与选中电话相同
                    List<ContactInfo.PhoneNumberInfo> phoneList = contactInfo.getPhoneNumbers();
                    for (ContactInfo.PhoneNumberInfo phone : phoneList) {
                        if (phone.getNumber().equals(split[1])) {
                            containsFlag = 1;
                            break;
                        }
                    }

                    if (containsFlag == 1 ){
                        //该联系人有电话信息且与选中电话相同
                        memberStateItem.setId(contactInfo.id); //先填上联系人id，后面查询成员状态时再更新
                        memberStateItem.setContactId(contactInfo.id);
                        memberStateItem.setPhoneList(contactInfo.getPhoneNumbers());
                        memberStateItem.setName(contactInfo.getDisplayName());
                        memberStateItem.setType(4);
                        memberStateItem.setJob(parseJobTitle(contactInfo.getExtension()));
                        memberStateItem.setPhoneName(split[1]);
                    }else{ //未知号码，选中号码与通讯录号码均不相等
                        memberStateItem.setId(split[1]); //先填上号码，后面查询成员状态时再更新
                        memberStateItem.setContactId(split[1]);
                        List<ContactInfo.PhoneNumberInfo> list = new ArrayList<>();
                        ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
                        phoneNumberInfo.setId(split[1]);
                        phoneNumberInfo.setNumber(split[1]);
                        phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
                        list.add(phoneNumberInfo);
                        memberStateItem.setPhoneList(list);
                        memberStateItem.setName(split[1]);
                        memberStateItem.setType(3); //电话入会该值为3；带有姓名的群组成员为4
                        memberStateItem.setJob("");
                        memberStateItem.setPhoneName(split[1]);
                    }
                    // The new member is appended to the working list. The whole list is then
                    // re-sorted and republished to the adapter.
                    memberList.add(memberStateItem);
                }
            }

            //对memberList进行排序
            new SortMembersTask(memberList).execute();
        }
    }

    /**
     * Click dispatch. Its parameters match the (activity, view, join point) array that onClick
     * packs into the closure, which is why it is static and receives the activity explicitly.
     */
    static final void handleViewClick(final VideoConferenceActivity activity, View v, JoinPoint jP) {
        int viewId = v.getId();
        if (viewId == R.id.video_conference_close) {
            activity.stopConference();
        } else if (viewId == R.id.back) {
            activity.finish();
        } else if (viewId == R.id.video_conference_bat_mute) {
            // The current flag chooses the request: a muted conference gets unmute, otherwise
            // mute.
            if (activity.muted) {
                activity.unmuteAll();
            } else {
                activity.muteAll();
            }
            // This refresh runs before the server replies, so it redraws with the flag as it was.
            // The toggled image appears after the reply sets the flag and a later refresh,
            // normally the next poll.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.refreshControls();
                }
            });
        } else if (viewId == R.id.video_conference_bat_isolate) {
            if (activity.isolated) {
                activity.cancelIsolateAll();
            } else {
                activity.isolateAll();
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.refreshControls();
                }
            });
        } else if (viewId == R.id.video_conference_bat_lock) {
            // Locking is not offered from this screen, so locked changes only through server
            // replies.
            UiUtils.showCenterToast(activity.getResources().getString(R.string.unsupport_operation));
        } else if (viewId == R.id.btn_more) {
            if (activity.operationLayout.getVisibility() == View.GONE) {
                activity.operationLayout.setVisibility(View.VISIBLE);
            } else {
                activity.operationLayout.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.change_host_btn) {
            final ActionSheetDialog dialog = new ActionSheetDialog(activity);
            dialog.build();
            dialog.setTitle("切换主持人");
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Lists every member whose id differs from hostId, and sends the chosen member's
            // contact id. After polling, id holds the server id while contactId keeps the local
            // key, so the two values can differ.
            for (final VideoConferenceMemberStateItem item : activity.memberList) {
                if (!item.getId().equals(activity.hostId)) {
                    dialog.addSheetItem(item.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            activity.changeHost(item.getContactId());
                        }
                    });
                }
            }
            dialog.show();
        } else if (viewId == R.id.conference_operation_layout) {
            activity.operationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates this click's join point from the static part, runs the aspect's before advice, and
     * then hands the click to the aspect's onViewClicked. The click is wrapped in a closure that
     * carries this activity, the view and the join point.
     */
    @Override
    public void onClick(View v) {
        JoinPoint jP = Factory.makeJP(onClickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(jP);

        AopClickAspect aspect = AopClickAspect.aspectOf();
        ProceedingJoinPoint closure = new VideoConferenceClosure(new Object[] {this, v, jP}).linkClosureAndJoinPoint(69648);
        aspect.onViewClicked(closure);
    }

    /**
     * The order matters. Views and the adapter must exist before loadMembers, whose sort task
     * publishes to memberAdapter. They must also exist before checkGroupStatus, whose replies use
     * the dialog, the adapter and the buttons. The dialog is created just before checkGroupStatus
     * shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_conference_activity_video_conference_mana);

        groupNameView = (TextView) findViewById(R.id.gourp_name);
        hostNameView = (TextView) findViewById(R.id.video_conference_host_tv);

        muteButton = (ImageButton) findViewById(R.id.video_conference_bat_mute);
        muteButton.setOnClickListener(this);

        isolateButton = (ImageButton) findViewById(R.id.video_conference_bat_isolate);
        isolateButton.setOnClickListener(this);

        lockButton = (ImageButton) findViewById(R.id.video_conference_bat_lock);
        lockButton.setOnClickListener(this);

        moreButton = (Button) findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);


        changeHostButton = (ImageView) findViewById(R.id.change_host_btn);
        changeHostButton.setOnClickListener(this);

        findViewById(R.id.back).setOnClickListener(this);

        closeButton = (ImageButton) findViewById(R.id.video_conference_close);
        closeButton.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.conference_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.video_conference_group_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        memberAdapter = new VideoConferenceAdapter(new ArrayList<VideoConferenceMemberStateItem>(), this);
        recyclerView.setAdapter(memberAdapter);

        // The group id must name a group known to the contacts API, because its name is read from
        // the result without a check.
        groupId = getIntent().getStringExtra("groupId");
        canStart = getIntent().getBooleanExtra("canStart", true);
        GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);

        groupNameView.setText(group.getName());

        loadMembers();
        initOperationMenu();

        loadingDialog = new LoadErrorDialog();

        checkGroupStatus();
    }

    @Override
    protected void onDestroy() {
        // Stopping the worker first keeps new polls from being sent during destruction. Member
        // config is then saved so loadMembers can restore it on the next open, or removed once the
        // conference has ended.
        statusWorker.stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //如果会议已经关闭，那么清除保存的配置，否则保存成员配置
        if (!conferenceEnded) {
            Api.getApiVideoConference().saveConfig(groupId, this, memberList);
        } else {
            Api.getApiVideoConference().removeConfig(groupId, this);
        }

        super.onDestroy();
    }

    //加载群直播列表完成事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLiveChanelFinish(LoadLiveFinishEvent event) {
        // Unregisters first, so each stopConference call handles exactly one event. It stops every
        // video-conference live channel whose description equals this conference number, then
        // sends the stop request in every case.
        EventBus.getDefault().unregister(this);
        loadingDialog.dismissAllowingStateLoss();

        if (Api.getApiLive() != null) {
            List<LiveChannelInfo> liveChanelInfos = Api.getApiLive().getLiveChanelInfos();
            for (LiveChannelInfo channelInfo : liveChanelInfos) {
                if (channelInfo.isVideoConferenceLive()) {
                    if (!TextUtils.isEmpty(channelInfo.getDesc()) && conferenceNumber.equals(channelInfo.getDesc())) {
                        Api.getApiLive().stopLiveChannel(channelInfo.getStream());
                    }
                }
            }
        }

        stopConferenceWithMsg();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing only closes the poll gate. The worker itself is stopped in onDestroy.
        stopPolling = true;
        loadingDialog.dismissAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens polling on return. The next worker tick sends a request only if the previous
        // round has answered.
        stopPolling = false;
    }

    /**
     * Stop request keyed by group id. Its outcome is handled by stopConferenceListener.
     */
    private void stopConferenceWithMsg() {
        Api.getApiVideoConference().getConferenceMsgAndStopConference(groupId, stopConferenceListener);
    }

    /**
     * Builds the static join point for onClick(View) once; onClick reuses it for every click.
     */
    private static void initClickJoinPoint() {
        Factory factory = new Factory("SourceFile", VideoConferenceActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.VideoConferenceActivity", "android.view.View", "v", "", "void"), 122);
    }

    /**
     * Returns the Job value of a JSON object string. It returns an empty string when the input is
     * empty, the key is absent, the value is the text null, or parsing the input as a JSON object
     * or reading the value as a string throws. For example, a Job of Engineer gives Engineer, and
     * a Job of null gives an empty string.
     */
    private String parseJobTitle(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return "";
        }

        JsonParser parser = new JsonParser();
        String job = "";
        try {
            JsonObject obj = parser.parse(extension).getAsJsonObject();
            if (obj.has("Job")) {
                JsonElement jobElement = obj.get("Job");
                if (!"null".equals(jobElement.getAsString())) {
                    job = jobElement.getAsString();
                }
            }
        } catch (Exception e) {
            //ignore
        }

        return job;
    }

    /**
     * 切换主持人
     *
     * @param id 新主持人的联系人id
     */
    final void changeHost(String id) {
        // Sends the new host's contact id with an empty second argument. On success the detail is
        // reloaded through hostChangedListener, so flags and the host-only controls refresh
        // without waiting for the next poll.
        Api.getApiVideoConference().changeVideoConferenceHost(conferenceNumber, "", id, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && 0 == info.status.code) {
                    UiUtils.showCenterToast("切换主持人成功");
                    //更新主持人消息
                    loadConferenceDetail(groupId, hostChangedListener);
                } else {
                    UiUtils.showCenterToast("切换主持人失败");
                }
            }
        });

    }

    /**
     * Shared by polling and by host changes. The listener passed in decides what happens with the
     * reply.
     */
    private void loadConferenceDetail(final String groupId, final OnRequestResultListener requestListener) {
        //获取会议状态信息及成员列表
        Api.getApiVideoConference().getVideoConferenceDetail(groupId, requestListener);
    }

    /**
     * Merges one member-state reply into the list it was given, which is the activity's working
     * list at the time statusListener received its detail reply. Its first step reopens the poll
     * gate, whatever the outcome.
     */
    class MemberStatusListener implements OnRequestResultListener {

        private List<VideoConferenceMemberStateItem> members;
        private String conferenceNumber;
        private String conferenceId;

        /**
         * The third argument receives groupId from statusListener and serves as the group key when
         * stored conference data is cleared.
         */
        public MemberStatusListener(List<VideoConferenceMemberStateItem> stateList, String conferenceNumber, String conferenceId) {
            members = stateList;
            this.conferenceNumber = conferenceNumber;
            this.conferenceId = conferenceId;
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            Log.i(TAG, "收到会议成员状态回执,lastRequestResponsed 设置为 true");
            // The gate reopens before any parsing, so a failed or malformed reply still lets the
            // next poll go out.
            lastRequestResponded = true;
            if (info != null && 0 == info.status.code) {
                Log.i(TAG, "获取会议成员状态成功!");
                if (response != null) {
                    Log.i(TAG, "收到回执：" + response.toString());

                    // The body is decrypted with ApiKeyCipher and parsed as a JSON object. Its
                    // data array holds one entry per member on the server, with type, id, name,
                    // silence, mute, online, compere and zoom fields.
                    JsonObject rootJson = (JsonObject) new JsonParser().parse(ApiKeyCipher.decrypt(response.getResult()));

                    List<VideoConferenceMemberStateItem> extraList = new ArrayList<>();

                    if (rootJson.get("data") != null) {
                        JsonArray jsonArray = rootJson.get("data").getAsJsonArray();
                        Log.i(TAG, "成员状态json:" + jsonArray);
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject subJson = (JsonObject) jsonArray.get(i);
                                Log.i(TAG, "json子元素" + subJson);
                                int type = subJson.get("type").getAsInt();
                                String id = subJson.get("id").getAsString();
                                String name = subJson.get("name").getAsString();


                                // First pass. A type 4 entry matches an item by contact id. A type
                                // 3 entry matches the first item that has a phone number equal to
                                // the entry name. A match copies the state fields onto the
                                // existing item and records the server id.
                                boolean stateFound = false;
                                if (members != null) {
                                    Log.i(TAG, "开始匹配成员状态,stateList size =  " + members.size());
                                    for (VideoConferenceMemberStateItem item : members) {
                                        Log.i(TAG, item.getName() + " contains (" + name + ") : " + item.getName().contains("(" + name + ")"));
                                        if (type == 4 && item.getContactId().equals(id)) { //根据id去更新信息
                                            item.setId(id); //拿到了id以后补上
                                            item.setSilence(subJson.get("silence").getAsInt());
                                            item.setMute(subJson.get("mute").getAsInt());
                                            item.setOnline(subJson.get("online").getAsInt());
                                            item.setCompere(subJson.get("compere").getAsInt());
                                            item.setZoom(subJson.get("zoom").getAsInt());
                                            item.setType(type);
                                            item.setHasStatus(true);
                                            stateFound = true;
                                            break;
                                        } else if (type == 3 && item.getPhoneList() != null) {

                                            for (ContactInfo.PhoneNumberInfo p : item.getPhoneList()) {
                                                if (p.getNumber().equals(name)) { //直接匹配手机号码
                                                    item.setId(id); //拿到了id以后补上
                                                    item.setSilence(subJson.get("silence").getAsInt());
                                                    item.setMute(subJson.get("mute").getAsInt());
                                                    item.setOnline(subJson.get("online").getAsInt());
                                                    item.setCompere(subJson.get("compere").getAsInt());
                                                    item.setZoom(subJson.get("zoom").getAsInt());
                                                    item.setType(type);
                                                    item.setHasStatus(true);
                                                    item.setPhoneName(name);
                                                    stateFound = true;
                                                    break;
                                                }
                                            }
                                        }

                                        if (stateFound)
                                            break;
                                    }


                                    // Second pass, for entries the first pass missed, comparing
                                    // the entry name with members' phone numbers. For example, a
                                    // type 4 entry with id u9 and name 5551, where no member has
                                    // contact id u9, finds member Li with phone 5551. That
                                    // produces a separate item named Li(5551) that carries the
                                    // entry's id and state.
                                    if (!stateFound) {
                                        for (VideoConferenceMemberStateItem item : members) {

                                            if (item.getPhoneList() != null) {
                                                for (ContactInfo.PhoneNumberInfo p : item.getPhoneList()) {
                                                    if (name.equals(p.getNumber())) { //按手机号匹配本地成员
                                                        VideoConferenceMemberStateItem extraItem = new VideoConferenceMemberStateItem();
                                                        extraItem.setName(item.getName() + "(" + name + ")");    //拼上手机号
                                                        extraItem.setId(id);
                                                        extraItem.setType(type);
                                                        extraItem.setSilence(subJson.get("silence").getAsInt());
                                                        extraItem.setMute(subJson.get("mute").getAsInt());
                                                        extraItem.setOnline(subJson.get("online").getAsInt());
                                                        extraItem.setCompere(subJson.get("compere").getAsInt());
                                                        extraItem.setZoom(subJson.get("zoom").getAsInt());
                                                        extraItem.setHasStatus(true);

                                                        extraList.add(extraItem);

                                                        stateFound = true;

                                                        Log.i(TAG, "更新一名电话入会的会议成员状态成功!");

                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Still unmatched, so the entry becomes a new item named after the
                                // entry. Its single phone has both id and number equal to that
                                // name.
                                if (!stateFound) { //未匹配到本地成员，作为新成员加入
                                    VideoConferenceMemberStateItem extraItem = new VideoConferenceMemberStateItem();
                                    extraItem.setName(name);
                                    extraItem.setId(id);
                                    extraItem.setType(type);
                                    extraItem.setSilence(subJson.get("silence").getAsInt());
                                    extraItem.setMute(subJson.get("mute").getAsInt());
                                    extraItem.setOnline(subJson.get("online").getAsInt());
                                    extraItem.setCompere(subJson.get("compere").getAsInt());
                                    extraItem.setZoom(subJson.get("zoom").getAsInt());
                                    extraItem.setHasStatus(true);
                                    ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
                                    phoneNumberInfo.setId(name);
                                    phoneNumberInfo.setNumber(name);
                                    List<ContactInfo.PhoneNumberInfo> list = new ArrayList<>();
                                    list.add(phoneNumberInfo);
                                    extraItem.setPhoneList(list);

                                    extraList.add(extraItem);

                                    Log.i(TAG, "更新一名未知会议成员状态成功!");
                                } else {
                                    Log.i(TAG, "更新一名已存在会议成员状态成功!");
                                }
                            }
                        }

                        Log.i(TAG, "更新会议成员前,会议人数：" + members.size() + "人");
                    }

                    // New items are appended only after the loop, so both passes scan just the
                    // members that existed before this reply.
                    if (!extraList.isEmpty()) {
                        if (members != null) {
                            members.addAll(extraList);
                        }
                    }

                    Log.i(TAG, "更新会议成员后,会议人数：" + members.size() + "人");

                    for (VideoConferenceMemberStateItem item : members) {
                        Log.i(TAG, "更新会议成员后,会议成员：" + item.getName());
                        item.resetStatus();
                        item.setHasStatus(false);
                    }

                    //刷新会议成员状态缓存信息
                    Api.getApiVideoConference().updateConferenceStatus(conferenceNumber, members);

                    //对memberList进行排序
                    if (members != null) {
                        // The task sorts and publishes its own copy, and the list held here keeps
                        // its current order.
                        new SortMembersTask(members).execute();
                    }
                } else {
                    Log.i(TAG, "response为空");
                }
            } else {
                Log.i(TAG, "获取会议成员状态失败!");
                Log.v("hh", "get conference status fail:" + (info == null ? "unknown error, maybe network error" : (info.status.desc + info.status.code)));
                // Code 1000 means the conference no longer exists. Cached member states and the
                // group's stored id and info are removed, and conferenceEnded makes onDestroy drop
                // the saved member config before the screen closes.
                if (info != null && 1000 == info.status.code) { //会议已不存在

                    conferenceEnded = true;
                    Api.getApiVideoConference().removeConferenceMemberStatus("" + conferenceNumber);
                    Api.getApiVideoConference().removeConferenceId(conferenceId);
                    Api.getApiVideoConference().removeVideoConferenceInfo(conferenceId);

                    UiUtils.showCenterToast(getResources().getString(R.string.conference_colsed));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }).start();
                }
            }
        }
    }
}
