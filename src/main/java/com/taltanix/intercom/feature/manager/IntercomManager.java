/*
 * Coordinates push-to-talk intercom for the signed-in user: it registers a session with the
 * server, loads and filters intercom groups, subscribes to a group, and requests and releases the
 * talk right as the PTT key goes down and up. Server replies arrive through listener objects that
 * chain into each other. After registration, loginResponse queues logoutResponse, which waits for
 * a fresh group list and then either starts IntercomService or disables intercom when no group is
 * left. Session data (ssrc, media IP, ports, chosen group) is stored through SettingManager under
 * keys suffixed with the user's id, while talking, recording, busy, pttState and registerState
 * live in the shared singleton. Status changes are published as numbered IntercomMsgEvent posts on
 * EventBus.
 */
package com.taltanix.intercom.feature.manager;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.FCLoger;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.intercom.feature.IntercomFeatureApplication;
import com.taltanix.intercom.feature.callback.MessageListener;
import com.taltanix.intercom.feature.service.HeartBeatSender;
import com.taltanix.intercom.feature.service.IntercomService;
import com.taltanix.intercom.feature.volume.VolumeJumpWindow;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.IntercomGroupMembersShowInfo;
import com.taltanix.mpublic.bean.IntercomGroupMsgInfo;
import com.taltanix.mpublic.bean.IntercomGroupMsgListInfo;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.mpublic.bean.IntercomSessionInfo;
import com.taltanix.mpublic.net.bean.IntercomGroupMembersInfo;
import com.taltanix.mpublic.net.listener.IntercomResponse;
import com.taltanix.mpublic.net.listener.IntercomStatusListener;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntercomManager {

    private final Logger logger = LoggerFactory.getLogger(IntercomManager.class);
    private static IntercomManager instance;
    /**
     * Filled from the last group-list reply, with the excluded group removed. unregister sets it
     * to null, so readers must check for null.
     */
    public List<IntercomGroupMsgInfo> groupList;

    //组成员（展示界面的）
    public List<IntercomGroupMembersShowInfo> groupMembers;

    /**
     * Id of the last speaker reported to speakerListener; it starts empty, so the first non-empty
     * id counts as a change.
     */
    private String currentUserId = "";

    /**
     * Set to the string "true" after every successful server reply in this class and never set to
     * any other value here; the power callbacks proceed only when it equals "true".
     */
    public String registerState = "";
    /**
     * Only registerSession reads it; it is cleared when the session reply arrives, or by setBusy,
     * which unregister calls.
     */
    private boolean busy = false;//标识系统是否处于忙碌状态，如果是true的话，忽略任何请求
    /**
     * Callbacks waiting for the next group-list reply; each one is invoked once, and the list is
     * cleared on both success and failure.
     */
    private List<IntercomResponse> pendingResponses = new ArrayList<>();
    private String speakerName = "";//当前对讲说话人名字
    private IntercomStatusListener statusListener;//对讲状态监听



    /**
     * 发声手机的监听
     */
    public MessageListener speakerListener = new MessageListener() {

        @Override
        public void onMessage(String message) {
            // Acts only when the reported id differs from the last one, so repeated reports of the
            // same speaker neither look up the name again nor post event 36 again.
            if (!currentUserId.equals(message)) {
                setCurrentUserId(message);
                setSpeakerName(getDisplayName(message));
                EventBus.getDefault().post(new IntercomMsgEvent(36));
            }
        }

    };

    /**
     * Handles every group-list reply requested by clearGroupList. On success it drops the excluded
     * group, repairs the stored current group, releases the pending callbacks and marks
     * registerState.
     */
    private OnRequestResultListener groupListListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null && info.status.code == 0) {
                // The cast relies on the group-list request producing an IntercomGroupMsgListInfo.
                IntercomGroupMsgListInfo groupInfo = (IntercomGroupMsgListInfo)info;
                Log.v("hh","获取所有对讲组成功");
                groupList = groupInfo.data;
                if (groupList != null && groupList.size() > 0) {
                    // Walks from the end and stops after the first match, so only one group with
                    // that name is removed even if there are duplicates.
                    for (int i=groupList.size()-1 ; i>=0 ; i--) {
                        IntercomGroupMsgInfo group = groupList.get(i);
                        if ("默认组".equals(group.getGroupName())){
                            groupList.remove(group);
                            break;
                        }
                    }

                    //当前的对讲组不存在，就需要手动置一个组
                    if (!(groupList.size() <=0 || isCurrentGroupInList())) {
                        setDefaultGroupId(groupList.get(0).getId());
                    }
                }

                // Callbacks run only after groupList has been updated, so logoutResponse sees the
                // new list.
                if (pendingResponses != null && pendingResponses.size() > 0) {
                    for (IntercomResponse pendingResponse : pendingResponses) {
                        pendingResponse.onResultListener();
                    }
                    pendingResponses.clear();
                }

                registerState = "true";
            }else{
                // When info is null, each pending callback receives code 3 and then code 1; a
                // non-zero status gives only code 1.
                if(pendingResponses != null && pendingResponses.size() > 0){
                    for (IntercomResponse pendingResponse : pendingResponses) {
                        if (info == null){
                            pendingResponse.onErrorListener(3);
                        }
                        pendingResponse.onErrorListener(1);
                    }
                    pendingResponses.clear();
                }
                Log.e("hh","注册时获取所有对讲组失败");
            }
        }
    };

    //注册用户对讲能力 （在保存成功Ssrc之后再重新进行请求第一次订阅）
    public IntercomResponse loginResponse = new IntercomResponse() {
        // Codes 2 and 1 show different toasts; code 0, which registerSession sends when it is
        // already busy, and all other codes show nothing.
        @Override
        public void onErrorListener(int error) {
            if (error == 2) {
                ToastUtils.showShort(R.string.failed_get_group_members);
            } else if (error == 1) {
                ToastUtils.showShort(R.string.login_intercom_failed);
            }
        }

        // Runs after the loginResponse overload of registerSession succeeds. It stops if
        // registration was cleared in the meantime or no ssrc is stored; otherwise it queues
        // logoutResponse and refetches the group list, so the next step runs once the groups are
        // known.
        @Override
        public void onResultListener() {
            Log.v("hh","loginResponse");
            if (!Api.getApiIntercom().isRegistered()) {
                logger.debug("loginResponse after isRegistered false,ignore this login response");
                return;
            }

            if (IntercomManager.getInstance().getSsrc() == null) {
                logger.debug("on gcwebsocket connected,start to register GPhone");
                ToastUtils.showShort(R.string.no_ssrc);
                return;
            }

            IntercomManager.getInstance().addPendingResponse(logoutResponse);
        }
    };

    //订阅对讲组
    public IntercomResponse logoutResponse = new IntercomResponse() {
        // Only code 2 produces a toast; all other codes are ignored.
        @Override
        public void onErrorListener(int error) {
            if (error == 2) {
                ToastUtils.showShort(R.string.failed_get_group_members);
            }
        }

        // Invoked from groupListListener after a successful group fetch. Event 30 is posted first
        // in every case; if the app is logged out, nothing else happens.
        @Override
        public void onResultListener() {
            EventBus.getDefault().post(new IntercomMsgEvent(30));

            if (!Api.getApiAuth().isLogin()) {
                logger.debug("APP is logout,ignore this result");
                return;
            }

            // With at least one group, the foreground IntercomService is started with action
            // START_INTERCOM and the heartbeat is restarted with the ssrc; an empty or null list
            // tears intercom down instead.
            if (IntercomManager.getInstance().groupList != null && IntercomManager.getInstance().groupList.size() > 0) {
                Log.i("hh","IntercomManager 启动服务，创建对讲");
                //启动ptt服务
                Intent serviceIntent = new Intent(Utils.getApp(), IntercomService.class);
                serviceIntent.setAction("START_INTERCOM");
                ContextCompat.startForegroundService(Utils.getApp(), serviceIntent);
                HeartBeatSender.getInstance().restartAndResetSsrc();
            } else {
                EventBus.getDefault().post(new IntercomMsgEvent(30));

                if (IntercomManager.getInstance().groupMembers != null) {
                    IntercomManager.getInstance().groupMembers.clear();
                }
                //发现没有组了，需要发送消息通知 登录对讲图标取消变灰的状态
                Utils.getApp().sendBroadcast(new Intent("com.taltanix.LOGOUT_INTERCOM"));

                EventBus.getDefault().post(new IntercomMsgEvent(37));

                // Clears the application-wide flag that subscribeGroup sets on success.
                IntercomFeatureApplication.intercomEnabled = false;
            }
        }
    };

    /**
     * Created on the first call and reused afterwards; the response fields in this class reach it
     * again through getInstance.
     */
    public static IntercomManager getInstance() {
        if (instance == null) {
            instance = new IntercomManager();
        }
        return instance;
    }

    private Boolean shouldStart;

    /**
     * Copy of pressTime taken at the start of startPtt, used to detect a second start before
     * stopPtt has reset pressTime.
     */
    private long lastStartTime;

    /**
     * Both branches request the full group list; a non-empty list is emptied first, so readers see
     * an empty list until groupListListener replaces it.
     */
    private void clearGroupList(){
        if (groupList != null && groupList.size() > 0) {
            groupList.clear();
            ServerApi.getInstance().getMediaGroupAllInfo(0,groupListListener);
        } else {
            ServerApi.getInstance().getMediaGroupAllInfo(0,groupListListener);
        }
    }
    public void setSpeakerName(String name) {
        this.speakerName = name;
    }

    public String getSpeakerName() {
        return speakerName;
    }


    /**
     * Shared by getDisplayName and reset on every call; 1 means a contact matched.
     */
    private int nameFound = 0;

    /**
     * 在本地联系人列表通过userId查找显示名，如果找不到就返回userId
     * @param userId  要展示的userId
     * @return 显示名或userId
     */
    public String getDisplayName(String userId) {
        // Every contact is compared, so with duplicate ids the last match wins; with a null
        // contact list the id is returned without logging.
        nameFound = 0;
        String display = userId;
        List<ContactInfo> lists = Api.getApiContacts().getAppContact();
        if (lists != null) {
            int size = lists.size();
            for (ContactInfo info : lists) {
                if (info.id.equals(userId)) {
                    display = info.displayName;
                    nameFound = 1;
                }
            }

            if (nameFound != 1) {
                logger.info(display + "user is not in the list of size" + size);
            }
        }
        return display;
    }
    private Boolean talking = false;//判断是否有人说话
    private Boolean recording = false;//判断是否有人录音
    //添加了PTT功能开关
    private boolean enabled = true;
    /**
     * Press state: the start paths set 1002 and the stop paths set 1000; while it equals 1001, key
     * events and setPttActive are refused.
     */
    public short pttState = 1000;
    /**
     * Time in milliseconds at which the current press began; zero means no press is in progress,
     * and stopPtt resets it.
     */
    private long pressTime = 0;
    /**
     * Deferred release used by stopPtt when the key was held 300 ms or less; only mode 1 does
     * anything beyond logging.
     */
    private class DelayedRecordOff implements Runnable {
        int mode;
        String tag;
        public DelayedRecordOff(int mode, String tag) {
            this.mode = mode;
            this.tag = tag;
        }

        @Override
        public void run() {
            if (this.mode == 1 && !talking) {

                Utils.getApp().sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_OFF"));
                recording = false;
                IntercomManager.getInstance().releasePower(releasePowerResponse);
            }
            Log.i("hh","延时线程(" + this.mode + ")执行成功！");
        }
    }

    /**
     * talking is set first so the permission callback can see the press. Example: a first press at
     * 10000 leaves lastStartTime at 0 and requests permission. A second startPtt before stopPtt
     * copies 10000 into lastStartTime while pressTime stays 10000; the difference of 0 is below
     * 1500, so no second request is sent.
     */
    public void startPtt() {
        talking = true;
        shouldStart = true;
        lastStartTime = pressTime;
        if (pressTime == 0) {
            pressTime = System.currentTimeMillis();
        }
        if (lastStartTime != 0 && pressTime - lastStartTime < 1500) {
            shouldStart = false;
        }
        if (shouldStart) {
            //判断接口返回结果，对讲功能是否有权限。
            IntercomManager.getInstance().queryPermission(requestPowerResponse);
        }
    }

    public IntercomResponse requestPowerResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int error) {

        }

        // Called after queryPermission succeeds. Recording is turned on only if the key is still
        // held; if the key was already released, the granted right is handed back with
        // nullResponse.
        @Override
        public void onResultListener() {
            Log.v("hh","requestPowerResponse");
            boolean res = IntercomManager.getInstance().registerState != null ? IntercomManager.getInstance().registerState.equals("true") : false;

            if (res) {
                if(talking) {
                    Log.i("hh","开始对讲。。。");
                    Utils.getApp().sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_ON"));
                    recording = true;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IntercomManager.this.notifyStart();
                        }
                    });
                    // talking is read again after the UI post has been queued; if stopPtt has
                    // cleared it by then, recording is turned off and the right is released at
                    // once.
                    if(!talking) {
                        Utils.getApp().sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_OFF"));
                        recording = false;
                        IntercomManager.getInstance().releasePower(releasePowerResponse);
                    }
                } else {
                    IntercomManager.getInstance().releasePower(nullResponse);
                }

            } else {
                ToastUtils.showShort(R.string.Failure_request);
            }
        }
    };

    //释放对讲功能权限
    public IntercomResponse releasePowerResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int error) {

        }

        @Override
        public void onResultListener() {
            // Only logs; releasing the right changes no state here.
            Log.v("hh","releasePowerResponse");
            boolean res = IntercomManager.getInstance().registerState != null ? IntercomManager.getInstance().registerState.equals("true") : false;
            if (res) {
                if (!talking) {
                    Log.i("hh","释放对讲请求被允许！");
                }
            }
        }
    };


    //空响应
    public IntercomResponse nullResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int error) {

        }

        @Override
        public void onResultListener() {
            Log.v("hh","nullResponse");
            if (IntercomManager.getInstance().registerState != null) {
                IntercomManager.getInstance().registerState.equals("true");
            }
        }
    };

    public void stopPtt() {
        // talking is cleared first so that a permission callback still in flight will not start
        // recording.
        talking = false;

        if (recording == true) {
            long pressDelta = System.currentTimeMillis() - pressTime;
            // Example: a key held for 120 ms gives a pressDelta of 120, so the release runs after
            // 180 ms and every recording lasts about 300 ms at least. The no-argument Handler
            // binds to the calling thread's Looper, so this path needs a thread that has one.
            if (pressDelta > 300) {
                Utils.getApp().sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_OFF"));
                recording = false;
                IntercomManager.getInstance().releasePower(releasePowerResponse);
            } else {
                Handler h = new Handler();
                h.postDelayed(new DelayedRecordOff(1, null), 300 - pressDelta);
            }
        }
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntercomManager.this.notifyEnd();
            }
        });
        // Resetting pressTime lets the next startPtt take a fresh timestamp and pass the repeat
        // check.
        pressTime = 0;
    }
    /**
     * Without a status listener, the default UI is used: a permission request followed by the
     * volume window.
     */
    public void notifyStart() {
        if (statusListener != null) {
            statusListener.onStart();
        } else {
            PermissionsUtil.requestOverlayPermission((PermissionsUtil.TipInfo) null);
            VolumeJumpWindow.getInstance().show();
        }
    }

    public void notifyEnd() {
        if (statusListener != null) {
            statusListener.onEnd();
        } else {
            VolumeJumpWindow.getInstance().dismiss();
        }
    }

    public void saveSsrc(String ssrc) {
        // The key is INTERCOM_SSRC plus the user's id, so each account keeps its own ssrc; the
        // group id, media IP and port accessors below use the same scheme.
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.INTERCOM_SSRC + Api.getApiAuth().getMyContactInfo().getId(), ssrc);
    }

    public String getSsrc() {
        return SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.INTERCOM_SSRC + Api.getApiAuth().getMyContactInfo().getId());
    }
    public void setDefaultGroupId(String groupId) {
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.INTERCOM_DEFAULT_GROUP_ID + Api.getApiAuth().getMyContactInfo().getId(), groupId);
    }

    public String getCurrentGroupId() {
        return SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.INTERCOM_DEFAULT_GROUP_ID + Api.getApiAuth().getMyContactInfo().getId());
    }

    /**
     * 当前选中的对讲组是否在组列表中
     */
    public boolean isCurrentGroupInList() {
        // Returns false when no group is stored. groupList must not be null here, because it is
        // iterated directly.
        if (TextUtils.isEmpty(getCurrentGroupId())) {
            return false;
        }
        for (IntercomGroupMsgInfo group : groupList) {
            if (group.getId().equals(getCurrentGroupId())) {
                return true;
            }
        }
        return false;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setMediaIp(String mediaIp) {
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.INTERCOM_MEDIA_IP + Api.getApiAuth().getMyContactInfo().getId(), mediaIp);
    }

    public void setControlPort(int port) {
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.INTERCOM_CONTROL_PORT + Api.getApiAuth().getMyContactInfo().getId(), "" + port);
    }
    public void setDataPort(int port) {
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.INTERCOM_DATA_PORT + Api.getApiAuth().getMyContactInfo().getId(), "" + port);
    }

    public String getMediaIp() {
        return SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.INTERCOM_MEDIA_IP + Api.getApiAuth().getMyContactInfo().getId());
    }

    public int parsePort(String portStr) {
        // An empty string gives 0; any other non-numeric text throws NumberFormatException from
        // parseInt, and null throws at equals.
        if (portStr.equals("")) {
            return 0;
        }

        return Integer.parseInt(portStr);
    }

    public int getControlPort() {
        return parsePort(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.INTERCOM_CONTROL_PORT + Api.getApiAuth().getMyContactInfo().getId()));
    }

    public int getDataPort() {
        return parsePort(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.INTERCOM_DATA_PORT + Api.getApiAuth().getMyContactInfo().getId()));
    }

    /**
     * Rebuilds groupMembers from the server list, using display names from the contacts. Members
     * with status 1 come first in server order, followed by all the others. A new list replaces
     * the old one, so earlier references keep stale data.
     */
    public void loadGroupMembers(String groupId,IntercomResponse callback) {
        ServerApi.getInstance().getMediaGroupMembers(groupId, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && info.status.code == 0) {
                    IntercomGroupMembersInfo groupInfo = (IntercomGroupMembersInfo)info;
                    Log.v("hh","获取对讲组成员成功");
                    //给对讲组成员 添加userName字段并赋值，展示在界面的名字
                    groupMembers = new ArrayList<>();
                    List<IntercomGroupMembersShowInfo> list = new ArrayList<>();
                    for (IntercomGroupMembersShowInfo member : groupInfo.data){
                        String userId = member.getUserId();
                        member.setUserId(userId);
                        String displyUserName = getDisplayName(userId);
                        member.setUserName(displyUserName);
                        if(member.getStatus()!= 1){
                            list.add(member);
                        }else{
                            groupMembers.add(member);

                        }
                    }

                    groupMembers.addAll(list);

                    registerState = "true";
                    callback.onResultListener();
                } else {
                    Log.e("hh","获取对讲组成员失败");
                    callback.onErrorListener(1);

                }
            }
        });
    }


    /**
     * Sends the group-list request to a listener supplied by the caller, bypassing
     * groupListListener and pendingResponses.
     */
    public void fetchGroups(OnRequestResultListener listener) {
        ServerApi.getInstance().getMediaGroupAllInfo(0, listener);
    }

    /**
     * groupListListener runs the response after the next group-list reply. Every add triggers a
     * new request, so two adds send two requests, and the first successful reply runs both
     * responses.
     */
    public void addPendingResponse(IntercomResponse response) {
        pendingResponses.add(response);
        clearGroupList();
    }

    /**
     * Applies the same gate as handleKeyEvent: the stored switch must parse as true, the local
     * flag must be set, pttState must not be 1001 and no live key may be active. When refused, it
     * returns false without changing any state.
     */
    public boolean setPttActive(boolean active) {
        String switchValue = SettingManager.getInstance().getValue(SettingManager.SettingKey.INTERCOM_SWITCH);
        boolean enable = Boolean.parseBoolean(switchValue);
        if (!enable || !enabled || pttState == 1001 || (Api.getApiLive() != null && Api.getApiLive().isLiveKey())) {
            return false;
        } else {
            if (active) {
                pttState = 1002;
                startPtt();
            } else {
                pttState = 1000;
                stopPtt();
            }
            return true;
        }
    }

    /**
     * 获取对讲权限
     */
    public void queryPermission(final IntercomResponse callback) {
        // Sends the stored ssrc; on success it marks registerState and calls the callback,
        // otherwise it reports code 1. releasePower below follows the same shape.
        ServerApi.getInstance().getIntercomPower(getSsrc(), new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && info.status.code == 0) {
                    Log.v("hh","获取对讲权限成功");
                    registerState = "true";
                    callback.onResultListener();
                } else {
                    Log.e("hh","获取对讲权限失败");
                    callback.onErrorListener(1);

                }
            }
        });
    }

    /**
     * 释放对讲权限
     */
    public void releasePower(final IntercomResponse callback) {
        ServerApi.getInstance().deleteIntercomPower(getSsrc(), new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (info != null && info.status.code == 0) {
                    Log.v("hh","释放对讲权限成功");
                    registerState = "true";
                    callback.onResultListener();
                } else {
                    Log.e("hh","释放对讲权限失败");
                    callback.onErrorListener(1);
                }
            }
        });
    }

    /**
     * 注册用户对讲能力
     */
    public void registerSession(String randomIMEI,final IntercomResponse callback) {

        // Only one registration runs at a time: a second call while busy gets code 0 immediately.
        // Event 34 is posted before the request, and event 35 when any reply arrives.
        if (busy) {
            callback.onErrorListener(0);
            return;
        }
        busy = true;
        EventBus.getDefault().post(new IntercomMsgEvent(34));
        ServerApi.getInstance().getIntercomSession(randomIMEI, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                EventBus.getDefault().post(new IntercomMsgEvent(35));
                if (info != null && info.status.code == 0) {
                    Log.v("hh","获取后台对讲服务信息 (?注册对讲成功！)");
                    Api.getApiIntercom().setRegistered(true);
                    IntercomSessionInfo sessionInfo = (IntercomSessionInfo) info;
                    registerState = "true";
                    //保存ssrc
                    saveSsrc(sessionInfo.data.ssrc);
                    //保存Ip和话控端口
                    setMediaIp(sessionInfo.data.mediaIp);
                    // The ports arrive as strings and are parsed here; non-numeric values throw
                    // before the callback is reached.
                    setControlPort(Integer.parseInt(sessionInfo.data.mediaControlPort));
                    setDataPort(Integer.parseInt(sessionInfo.data.mediaDataPort));

                    callback.onResultListener();
                } else {
                    Log.v("hh","获取后台对讲服务信息 (?注册对讲失败！)");
                    callback.onErrorListener(1);
                }
                // busy is cleared only after the callback returns.
                busy = false;
            }
        });
    }

    /**
     * Same steps as the overload above, but it always reports to loginResponse, which begins the
     * group-fetch and service-start chain.
     */
    public void registerSession(String randomIMEI) {
        if (busy) {
            loginResponse.onErrorListener(0);
            return;
        }
        busy = true;
        EventBus.getDefault().post(new IntercomMsgEvent(34));
        ServerApi.getInstance().getIntercomSession(randomIMEI, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                EventBus.getDefault().post(new IntercomMsgEvent(35));
                if (info != null && info.status.code == 0) {
                    Log.v("hh","获取后台对讲服务信息 (?注册对讲成功！)");
                    Api.getApiIntercom().setRegistered(true);
                    IntercomSessionInfo sessionInfo = (IntercomSessionInfo) info;
                    registerState = "true";
                    //保存ssrc
                    saveSsrc(sessionInfo.data.ssrc);
                    //保存Ip和话控端口
                    setMediaIp(sessionInfo.data.mediaIp);
                    setControlPort(Integer.parseInt(sessionInfo.data.mediaControlPort));
                    setDataPort(Integer.parseInt(sessionInfo.data.mediaDataPort));

                    loginResponse.onResultListener();
                } else {
                    Log.e("hh","获取后台对讲服务信息 (?注册对讲失败！)");
                    loginResponse.onErrorListener(1);
                }
                busy = false;
            }
        });
    }



    public void subscribeGroup(IntercomResponse callback) {
        // Sends the stored ssrc and the current group id. Event 33 is posted on every reply;
        // success also sets intercomEnabled.
        FCLoger.logDebug("订阅对讲组 getSsrc()="+getSsrc() + ",getGroupChoose()="+getCurrentGroupId());
        ServerApi.getInstance().updateMediaGroup(getSsrc(), getCurrentGroupId(), new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                EventBus.getDefault().post(new IntercomMsgEvent(33));
                if (info != null && info.status.code == 0) {
                    Log.v("hh","订阅对讲组成功");
                    registerState = "true";
                    IntercomFeatureApplication.intercomEnabled = true;
                    callback.onResultListener();
                } else {
                    Log.e("hh","订阅对讲组失败");
                    callback.onErrorListener(1);
                }
            }
        });
    }


    public void unregister(IntercomResponse callback, boolean needDisable) {
        // The local registered flag is cleared and the intercom service stopped before the server
        // session is deleted, so loginResponse ignores a registration reply that arrives later. A
        // failure to stop the service is logged and does not prevent the delete.
        Api.getApiIntercom().setRegistered(false);

        //停止PTT服务
        try {
            Api.getApiIntercom().init(false);
        } catch (Exception e) {
            logger.error("try to stop intercom service throw out an exception", e);
        }

        ServerApi.getInstance().deleteIntercomSession(getSsrc(), new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                 if  (info != null && info.status.code == 0) {
                        Log.v("hh","注销对讲成功");
                     registerState = "true";
                     callback.onResultListener();
                 } else {
                     Log.e("hh","注销对讲失败");
                     callback.onErrorListener(1);
                 }

                if (IntercomManager.getInstance().registerState != null ? IntercomManager.getInstance().registerState.equals("true") : false) {
                    Log.i("hh","注销对讲功能成功！");
                } else {
                    Log.i("hh","注销对讲功能失败！");
                }


                //业务层清除掉组列表和当前组
                IntercomManager.getInstance().groupList = null;
                IntercomManager.getInstance().groupMembers = null;
                //清理所有忙碌状态，使app可以重新注册
                IntercomManager.getInstance().setBusy(false);

                // When needDisable is set, the stored intercom switch becomes false, so
                // handleKeyEvent and setPttActive refuse later presses.
                if (needDisable) {
                    SettingManager.getInstance().setValue(SettingManager.SettingKey.INTERCOM_SWITCH, "false");
                }
            }
        });
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Returns true to consume the key when it is the PTT key and the gate passes; otherwise
     * returns false so normal dispatch continues.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        //判断是否是ptt按键
        String pttShortKey = SettingManager.getInstance().getValue(SettingManager.SettingKey.PTT_SHORT_KEY);
        // Stays -1 when no key is configured, so then only key code 304 matches.
        int pttKeyCode = -1;

        if (!TextUtils.isEmpty(pttShortKey)) {
            // A non-numeric stored value throws NumberFormatException.
            pttKeyCode = Integer.valueOf(pttShortKey).intValue();
        }
        String switchValue = SettingManager.getInstance().getValue(SettingManager.SettingKey.INTERCOM_SWITCH);
        boolean enable = Boolean.parseBoolean(switchValue);
        Log.d("TAG", "dispatchKeyEvent: event.getKeyCode = " + event.getKeyCode());
        if ((event.getKeyCode() == 304 || event.getKeyCode() == pttKeyCode) && enable && enabled && pttState != 1001 && (Api.getApiLive() == null || !Api.getApiLive().isLiveKey())) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A repeat count of 0 skips the auto-repeat DOWN events of a held key, so startPtt
                // runs once per press.
                if (event.getRepeatCount() == 0) {
                    pttState = 1002;
                    startPtt();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getRepeatCount() == 0) {
                    pttState = 1000;
                    stopPtt();
                }
            }
            return true; //表示取消这个事件
        } else {
            return false;
        }
    }

    public void setStatusListener(IntercomStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
