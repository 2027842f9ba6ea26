/*
 * Runs the intercom as a foreground service: app-private broadcasts turn audio playback and
 * recording on and off, and a heartbeat sender plus a schedule worker track the link to the
 * server. A START_INTERCOM start command wires connectionListener into the worker and the audio
 * player, starts heartbeats and starts the worker with period 31. Each heartbeat subscribes the
 * group, and a successful groupResponse broadcasts RECEIVE_ON to start playback and then loads the
 * group members. The field state (1 start, 2 receive, 3 record) tells stopPtt what to stop, and
 * the static connectionStatus stops connected and disconnected updates from repeating.
 */
package com.taltanix.intercom.feature.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ViewUtils;
import com.taltanix.base.utils.FCLoger;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.intercom.feature.IntercomFeatureApplication;
import com.taltanix.intercom.feature.audio.AudioPlayer;
import com.taltanix.intercom.feature.audio.AudioRecorder2;
import com.taltanix.intercom.feature.callback.CompletionListener;
import com.taltanix.intercom.feature.manager.IntercomManager;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.mpublic.bean.auth.event.ScreenChangeEvent;
import com.taltanix.mpublic.net.listener.IntercomResponse;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntercomService extends Service {
    private final Logger logger = LoggerFactory.getLogger(IntercomService.class);
    private AudioPlayer audioReceiver;
    private AudioRecorder2 audioRecorder;
    private Boolean receiveEnabled = true;
    private Boolean recordEnabled = false;
    /**
     * Starts true, is set true again by RECORD_ON before each monitor thread starts, and is
     * cleared by RECORD_OFF and by stopPtt in state 3; it is volatile because the monitor thread
     * reads it while the broadcast receivers write it.
     */
    private volatile boolean recording = true;
    //1:STATE_START 2:STATE_RECEIVE 3:STATE_RECORD
    public int state = 1;
    private PowerManager powerManager;
    /**
     * Partial wake lock that keeps the CPU running; audioListener acquires it and wakeLockRelease
     * frees it 7000 ms later.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Created in onCreate with no looper argument, so it uses the looper of the thread that runs
     * onCreate, and delayed wake-lock releases run there.
     */
    private Handler handler;


    /**
     * Polls the recorder about every 100 ms while recording is true and publishes a volume level
     * clamped to 0..7, both as an EventBus event and through the intercom API; each RECORD_ON
     * starts a new instance.
     */
    private class VolumeMonitorThread extends Thread {

        @Override
        public void run() {
            // The flag is read only at the top of each pass, so after recording goes false the
            // thread can still finish its current sleep and one more check before it exits.
            while (recording) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reads the level only while the recorder reports that it is recording, so nothing
                // is published before recording has begun or after it has stopped.
                if (audioRecorder.isRecording()) {
                    int intValue = audioRecorder.getVolumeLevel();
                    //音量限制在0~7
                    if (intValue <= 0) {
                        intValue = 0;
                    } else if (intValue >= 7) {
                        intValue = 7;
                    }

                    EventBus.getDefault().post(new IntercomMsgEvent(intValue));
                    Api.getApiIntercom().setIntercomVolume(intValue);
                }

            }
        }
    }


    /**
     * Starts playback only when the player is stopped, sets state to 2 (receive) and asks for one
     * delayed heartbeat; a repeat RECEIVE_ON while the player is already playing only logs a
     * warning.
     */
    private BroadcastReceiver receiveOnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.INTERCOM_RECEIVE_ON")) {
                if (audioReceiver.isStopped()) {
                    state = 2;
                    audioReceiver.start();

                    HeartBeatSender.getInstance().sendSingleHeartbeatDelayed();
                    FCLoger.logDebug("初始化MyAudioSink的session");
                    Log.i("hh", "收到RECEIVE_ON广播");
                    logger.debug("receive broadcast RECEIVE_ON ");
                } else {
                    //audioReceiver已在播放
                    logger.warn("receive broadcast RECEIVE_ON repeat...");
                }

            }
        }
    };

    /**
     * Stops the player but leaves state unchanged, so stopPtt still stops the player again later
     * if state is 2 or 3.
     */
    private BroadcastReceiver receiveOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.INTERCOM_RECEIVE_OFF")) {
                audioReceiver.stop();
                Log.i("hh", "收到RECEIVE_OFF广播");
                logger.debug("receive broadcast RECEIVE_OFF ");
            }
        }
    };

    /**
     * Sets state 3, starts the recorder and sets recording to true before it launches the monitor
     * thread; without that step after an earlier RECORD_OFF, the new thread would find the flag
     * false and exit at once.
     */
    private BroadcastReceiver recordOnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.INTERCOM_RECORD_ON")) {
                state = 3;
                audioRecorder.start();
                recording = true;
                new VolumeMonitorThread().start();
                Log.i("hh", "收到RECORD_ON广播");
                logger.debug("receive broadcast RECORD_ON ");

            }
        }
    };

    /**
     * Returns to state 2 (receive) and clears recording, which ends the monitor thread; the player
     * is not touched, so incoming audio keeps playing.
     */
    private BroadcastReceiver recordOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.INTERCOM_RECORD_OFF")) {
                state = 2;
                recording = false;
                audioRecorder.stopRecording();
                Log.i("hh", "收到RECORD_OFF广播");
                logger.debug("receive broadcast RECORD_OFF ");

            }
        }
    };

    private BroadcastReceiver groupRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.INTERCOM_GROUP_REFRESH")) {
            }
        }
    };

    private BroadcastReceiver memberRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.INTERCOM_MEMBER_REFRESH")) {
            }
        }
    };

    /**
     * Posts event 32 before the registration check, so UI listeners get it even when the
     * subscription is then skipped; the subscription result arrives in groupResponse.
     */
    private BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.INTERCOM_SUBSCRIPTION")) {
                EventBus.getDefault().post(new IntercomMsgEvent(32));
                //未注册时忽略
                if (!Api.getApiIntercom().isRegistered()) {
                    logger.debug("mSubscriptionReceiver after isRegistered false,ignore this mSubscriptionReceiver response");
                    return;
                }

                //注册成功了
                IntercomManager.getInstance().subscribeGroup(groupResponse);
                Log.i("hh", "收到订阅广播");
                logger.debug("receive broadcast INTERCOM_SUBSCRIPTION ");
            }
        }
    };

    /**
     * Passes the optional boolean extra "manual" (false when absent) to unregister, and the
     * outcome arrives in logoutResponse.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.LOGOUT_INTERCOM")) {
                boolean manual = intent.getBooleanExtra("manual", false);
                IntercomManager.getInstance().unregister(logoutResponse, manual);
                Log.i("hh", "收到注销对讲的广播");
                logger.debug("receive broadcast LOGOUT_INTERCOM ");

            }
        }
    };

    /**
     * On a result, success or failure is only logged; in both cases the group data is cleared,
     * event 37 is posted and the service stops itself, which runs the onDestroy teardown.
     */
    private IntercomResponse logoutResponse = new IntercomResponse() {
        @Override
        public void onResultListener() {
            Log.v("hh", "unRegResponse");
            // Counts as success only when registerState is the exact string "true"; a null value
            // counts as failure.
            boolean result = IntercomManager.getInstance().registerState != null ? IntercomManager.getInstance().registerState.equals("true") : false;
            if (result) {
                Log.i("hh", "注销对讲功能成功！");
            } else {
                Log.i("hh", "注销对讲功能失败！");
            }
            IntercomManager.getInstance().groupList = null;
            IntercomManager.getInstance().groupMembers = null;
            EventBus.getDefault().post(new IntercomMsgEvent(37));
            stopService(new Intent(IntercomService.this, IntercomService.class));
        }

        @Override
        public void onErrorListener(int error) {
            // Error codes 1 and 2 clear the group data and stop the service without posting event
            // 37; any other code is ignored and the service keeps running.
            switch (error) {
                case 1:
                case 2:
                    Log.i("hh", "注销对讲功能失败");
                    IntercomManager.getInstance().groupList = null;
                    IntercomManager.getInstance().groupMembers = null;
                    stopService(new Intent(IntercomService.this, IntercomService.class));

                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver connectivityChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FCLoger.logDebug("监听到网络变化");
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    // 网络已连接
                    Log.v("hh", "网络已连接！！！");
                } else {
                    // 网络已断开
                    Log.v("hh", "网络已断开！！！");
                    if (HeartBeatSender.getInstance().isHeartBeatRunning()){
                        connectionListener.onTimeout();
                    }
                }
            }
        }
    };

    /**
     * Runs on an EventBus background thread and reacts only to CONNECTIVITY_ACTION events. When
     * the user is logged in and a network is connected, it restarts the heartbeat with a fresh
     * ssrc. When no network is connected and heartbeats are running, it calls onTimeout directly
     * so the disconnected state shows without waiting for the worker. Logged out with a network
     * connected does nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleReconnectRequest(ScreenChangeEvent screenChangeEvent) {
        GLogger.logDebug("handleReconnectRequest screenChangeEvent action  = " + screenChangeEvent.getAction());
        boolean isLogin = Api.getApiAuth().isLogin();
        GLogger.logDebug("handleReconnectRequest fail, the isLogin = " + isLogin + ", canConnect = " + canConnect());
        boolean canConnect = canConnect();
        if (isLogin && screenChangeEvent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && canConnect) {
            HeartBeatSender.getInstance().restartAndResetSsrc();


        } else if (screenChangeEvent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && !canConnect) {
            if (HeartBeatSender.getInstance().isHeartBeatRunning()) {
                connectionListener.onTimeout();
            }
        }
    }


    /**
     * Builds the player (with audioListener as callback), the recorder, the handler and the wake
     * lock, then registers the eight intercom receivers that onDestroy unregisters. It also sets
     * the heartbeat action and subscribes this object to EventBus.
     */
    @Override
    public void onCreate() {
        Log.i("hh", "心跳服务已创建！");

        super.onCreate();

        audioReceiver = new AudioPlayer(this);
        audioReceiver.setCallback(audioListener);
        audioRecorder = new AudioRecorder2();
        handler = new Handler();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //CPU保持
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "IntercomService:WakeLock");

        // 注册广播接受者
        IntentFilter receiveOnFilter = new IntentFilter("com.taltanix.INTERCOM_RECEIVE_ON");
        registerAppReceiver(receiveOnReceiver, receiveOnFilter);

        IntentFilter receiveOffFilter = new IntentFilter("com.taltanix.INTERCOM_RECEIVE_OFF");
        registerAppReceiver(receiveOffReceiver, receiveOffFilter);

        IntentFilter recordOnFilter = new IntentFilter("com.taltanix.INTERCOM_RECORD_ON");
        registerAppReceiver(recordOnReceiver, recordOnFilter);

        IntentFilter recordOffFilter = new IntentFilter("com.taltanix.INTERCOM_RECORD_OFF");
        registerAppReceiver(recordOffReceiver, recordOffFilter);


        IntentFilter subscriptionFilter = new IntentFilter("com.taltanix.INTERCOM_SUBSCRIPTION");
        registerAppReceiver(subscriptionReceiver, subscriptionFilter);

        IntentFilter logoutFilter = new IntentFilter("com.taltanix.LOGOUT_INTERCOM");
        registerAppReceiver(logoutReceiver, logoutFilter);

        IntentFilter groupRefreshFilter = new IntentFilter("com.taltanix.INTERCOM_GROUP_REFRESH");
        registerAppReceiver(groupRefreshReceiver, groupRefreshFilter);

        IntentFilter memberRefreshFilter = new IntentFilter("com.taltanix.INTERCOM_MEMBER_REFRESH");
        registerAppReceiver(memberRefreshReceiver, memberRefreshFilter);
        Log.i("hh", "心跳服务已启动！");
        // From here on, each heartbeat runs heartbeatListener, which is what triggers the group
        // subscription.
        HeartBeatSender.getInstance().setHeartBeatAction(heartbeatListener);
        // Needed for handleReconnectRequest to receive ScreenChangeEvent; onDestroy undoes it as
        // its first step.
        EventBus.getDefault().register(this);

    }

    /**
     * On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so only this
     * app's own broadcasts reach it; older versions register without a flag.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Tears down in order. It leaves EventBus first so no reconnect starts mid-teardown, then
     * stopPtt stops audio and heartbeats. Next it stops the worker and clears both callbacks so
     * late heartbeats or timeouts cannot reach this instance, and resets the first-heartbeat flag
     * for the next start. Each receiver it unregisters must have been registered in onCreate,
     * since unregisterReceiver throws for an unknown receiver.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        stopPtt();

        HeartBeatScheduleWorker.getInstance().stop();
        HeartBeatSender.getInstance().setHeartBeatAction(null);
        //超时回调置空
        HeartBeatScheduleWorker.getInstance().setTimeoutCallback(null);
        //首次标志重置
        HeartBeatSender.getInstance().setFirstFlag(true);
        // 注销广播接受者
        unregisterReceiver(receiveOnReceiver);
        unregisterReceiver(receiveOffReceiver);
        unregisterReceiver(recordOnReceiver);
        unregisterReceiver(recordOffReceiver);
        unregisterReceiver(subscriptionReceiver);
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(groupRefreshReceiver);
        unregisterReceiver(memberRefreshReceiver);
        IntercomFeatureApplication.intercomEnabled = false;
        // Passing true removes the foreground notification together with the foreground state.
        stopForeground(true);
        Log.e("hh", "对讲服务已销毁！");
        logger.debug("IntercomService onDestroy");
        FCLoger.logDebug("对讲服务已销毁");
        super.onDestroy();
    }

    /**
     * Only START_INTERCOM triggers work here. Every call, including a restart with a null intent,
     * resets connectionStatus to 0 and puts the service in the foreground with the starting
     * notification. The value from super is the platform's sticky default, which is why a null
     * intent has to be handled.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("IntercomService onStartCommand");
        if (intent!=null){
            if (intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "START_INTERCOM":
                        //对讲开始
                        EventBus.getDefault().post(new IntercomMsgEvent(39));
                        // Both timeout receivers are set before heartbeats start, so the first
                        // onTimeout or onReset already reaches connectionListener.
                        HeartBeatScheduleWorker.getInstance().setTimeoutCallback(connectionListener);
                        audioReceiver.setHeartBeatCallback(connectionListener);
                        HeartBeatSender.getInstance().start(null);
                        HeartBeatScheduleWorker.getInstance().setPeriod(31);
                        //最后一次心跳时间
                        HeartBeatScheduleWorker.getInstance().setLastHeartBeatTime(System.currentTimeMillis());
                        HeartBeatScheduleWorker.getInstance().start();
                        break;

                }
            }
        }
        // With status 0, neither onTimeout nor onReset returns early, so whichever fires first
        // updates the notification and broadcasts.
        connectionStatus = 0;
        showNotification(getString(R.string.intercom_notification_status_starting));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stops only what the current state has running: nothing for state 1, the player for state 2,
     * and for state 3 the player, the recorder and the monitor flag. It then always stops the
     * heartbeat sender and sends STOP_INTERCOM to LockScreenService, so screen-on events stop
     * opening the lock-screen intercom. state itself is not reset.
     */
    private void stopPtt() {
        int mState = state;
        switch (mState) {
            case 1:
                Log.i("hh", "pttOff STATE_START");
                logger.debug("pttOff STATE_START");
                break;
            case 2:
                Log.i("hh", "pttOff STATE_RECEIVE");
                logger.debug("pttOff STATE_RECEIVE");
                audioReceiver.stop();
                break;
            case 3:
                Log.i("hh", "pttOff STATE_RECORD");
                logger.debug("pttOff STATE_RECORD");
                audioReceiver.stop();
                audioRecorder.stopRecording();
                recording = false;
        }

        HeartBeatSender.getInstance().stop(true);

        //对讲结束
        Intent intent = new Intent(this, LockScreenService.class);
        intent.setAction("STOP_INTERCOM");
        startService(intent);
    }

    /**
     * Returns true only when the background data setting is on and an active network exists in
     * state CONNECTED; having no active network gives false.
     */
    private boolean canConnect() {
        boolean netWorkAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cm.getBackgroundDataSetting()) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    netWorkAvailable = true;
                }
            }
        }
        return netWorkAvailable;
    }

    /**
     * Handles the group subscription result from both the subscription receiver and the heartbeat,
     * and does nothing while unregistered. A null registerState counts as failure and adds the
     * prefix to the toast text. Event 33 is posted for any result that passes the registration
     * check.
     */
    public IntercomResponse groupResponse = new IntercomResponse() {
        @Override
        public void onResultListener() {
            Log.v("hh", "groupResponse");
            //未注册时忽略
            if (!Api.getApiIntercom().isRegistered()) {
                logger.debug("groupsChangedResponse after isRegistered false,ignore this groupsChangedResponse response");
                return;
            }
            String erro;
            boolean result = false;
            if (IntercomManager.getInstance().registerState != null) {
                result = IntercomManager.getInstance().registerState.equals("true");
                erro = "";
            } else {
                erro = "返回为空，";
            }

            EventBus.getDefault().post(new IntercomMsgEvent(33));
            if (result) {
                // On success it moves to the receive state and broadcasts RECEIVE_ON;
                // receiveOnReceiver starts playback only if the player is stopped, so repeated
                // successes do not restart audio.
                state = 2;

                EventBus.getDefault().post(new IntercomMsgEvent(18));
                sendBroadcast(new Intent("com.taltanix.INTERCOM_RECEIVE_ON"));
                //加载组成功后加载组成员
                IntercomManager.getInstance().loadGroupMembers(IntercomManager.getInstance().getCurrentGroupId(), memberResponse);
            } else {
                UiUtils.showToast(erro + "实时对讲启动失败！");
                // On failure it clears the default group id and posts event 17, after showing a
                // toast.
                IntercomManager.getInstance().setDefaultGroupId("");
                EventBus.getDefault().post(new IntercomMsgEvent(17));
            }
        }

        @Override
        public void onErrorListener(int error) {
            // Only error 2 produces a toast; every other code is ignored.
            switch (error) {
                case 2:
                    //网络连接错误
                    UiUtils.showToast("网络连接错误!");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Same registerState rule as groupResponse: the string "true" posts event 21, while anything
     * else, null included, shows two toasts and posts event 22; errors are ignored.
     */
    public IntercomResponse memberResponse = new IntercomResponse() {
        @Override
        public void onResultListener() {
            Log.v("hh", "getGroupMembersResponse");
            boolean result;
            String erro;
            if (IntercomManager.getInstance().registerState != null) {
                result = IntercomManager.getInstance().registerState.equals("true");
                erro = "";
            } else {
                result = false;
                erro = "返回为空，";
            }
            if (result) {
                EventBus.getDefault().post(new IntercomMsgEvent(21));
            } else {
                UiUtils.showToast(erro + "获取组成员失败！");
                ToastUtils.showShort(erro + getString(R.string.failed_get_group_members));
                EventBus.getDefault().post(new IntercomMsgEvent(22));
            }
        }

        @Override
        public void onErrorListener(int error) {
        }

    };

    private IntercomResponse refreshResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int error) {
            switch (error) {
                case 1:
                case 2:
                    ToastUtils.showShort(R.string.failed_get_group_members);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResultListener() {
            boolean result = IntercomManager.getInstance().registerState != null ? IntercomManager.getInstance().registerState.equals("true") : false;
            if (result) {
                EventBus.getDefault().post(new IntercomMsgEvent(21));
                EventBus.getDefault().post(new IntercomMsgEvent(30));
            } else {
                EventBus.getDefault().post(new IntercomMsgEvent(22));
            }
        }
    };


    /**
     * Puts the service in the foreground with a low-importance notification showing the given
     * text. On Android O and above it creates the channel first; repeating that with the same id
     * is accepted by the platform. Every call uses id 7779, so later calls replace the text of the
     * one notification rather than adding more.
     */
    private void showNotification(String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("intercom_service", getString(R.string.intercom_notification_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), "intercom_service");
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        // Resolves the ARouter route to its activity class with LogisticsCenter.completion, so
        // tapping the notification opens that screen.
        ARouter router = ARouter.getInstance();
        Postcard postcard = router.build("/intercom/activity/intercom");
        LogisticsCenter.completion(postcard);
        Class destination = postcard.getDestination();
        Intent nfIntent = new Intent(this, destination);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT)) // 设置PendingIntent
                .setGroup("nuchat")// 设置分组
                .setContentTitle(getString(R.string.intercom_notification_name)) // 设置下拉列表里的标题
                .setSmallIcon(R.mipmap.APP_LOGO) // 设置状态栏内的小图标
                .setContentText(text) // 设置上下文内容
                .setSound(null)
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

        Notification notification = builder.build(); // 获取构建好的Notification
        startForeground(7779, notification);
    }

    /**
     * On each heartbeat, if registered, it moves to the UI thread to subscribe the group (the
     * result goes to groupResponse) and sends START_INTERCOM to LockScreenService to enable the
     * screen-on launch.
     */
    HeartBeatSender.HeartBeatAction heartbeatListener = new HeartBeatSender.HeartBeatAction() {
        @Override
        public void onHeartBeat() {
            Log.i("hh", "请求订阅！");
            //未注册时忽略
            if (!Api.getApiIntercom().isRegistered()) {
                logger.debug("heartBeatAction after isRegistered false,ignore this heartBeatAction response");
                return;
            }
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IntercomManager.getInstance().subscribeGroup(groupResponse);
                    Intent intent = new Intent(IntercomService.this, LockScreenService.class);
                    intent.setAction("START_INTERCOM");
                    startService(intent);
                }
            });

        }
    };

    /**
     * Reports a link change once per transition. onTimeout returns early when the status is
     * already 2 and onReset when it is already 1. For example, timeout, timeout, reset gives one
     * disconnected broadcast and notification, then one connected one. The broadcast
     * INTERCOM_HEARTBEAT carries status 2 or 1.
     */
    HeartBeatScheduleWorker.HeartBeatTimeoutCallback connectionListener = new HeartBeatScheduleWorker.HeartBeatTimeoutCallback() {

        @Override
        public void onTimeout() {
            if (connectionStatus == 2) {
                return;
            }
            showNotification(getString(R.string.intercom_notification_status_disconnected));
            Intent intent = new Intent("com.taltanix.INTERCOM_HEARTBEAT");
            intent.putExtra("status", 2);
            sendBroadcast(intent);
            // The status is set after the broadcast; because the field is static, it is shared by
            // every instance of the service.
            connectionStatus = 2;
        }

        @Override
        public void onReset() {
            if (connectionStatus == 1) {
                return;
            }
            showNotification(getString(R.string.intercom_notification_status_connected));
            Intent intent = new Intent("com.taltanix.INTERCOM_HEARTBEAT");
            intent.putExtra("status", 1);
            sendBroadcast(intent);
            connectionStatus = 1;

        }

    };

    private CompletionListener heartbeatBackToReceive = new CompletionListener() {
        @Override
        public void onComplete() {
            Log.i("hh", "heartbeatBacktoReceive回调执行");
            FCLoger.logDebug("初始化MyAudioSink的session");
            audioReceiver.start();
        }
    };

    private CompletionListener heartbeatBackToRecord = new CompletionListener() {
        @Override
        public void onComplete() {
            Log.i("hh", "heartbeatBacktoRecord回调执行");
            FCLoger.logDebug("初始化MyAudioSink的session");
            audioReceiver.start();
            audioRecorder.start();
            new VolumeMonitorThread().start();
        }
    };


    //0:启动中 1:已连接 2:已断开
    private static int connectionStatus;


    /**
     * Releases the wake lock once; it is posted 7000 ms after each acquire.
     */
    private Runnable wakeLockRelease = new Runnable() {
        @Override
        public void run() {
            Log.i("hh", "延时解锁");
            wakeLock.release();
        }
    };

    /**
     * Each acquire is paired with exactly one delayed release; a reference-counted wake lock, the
     * platform default, needs one release per acquire before the CPU can sleep again.
     */
    private AudioPlayer.PlayerCallback audioListener = new AudioPlayer.PlayerCallback() {
        @Override
        public void onWakeUp() {
            Log.i("hh", "服务器呼叫心跳唤醒");
            wakeLock.acquire();
            handler.postDelayed(wakeLockRelease, 7000L);
        }

        @Override
        public void onHeartbeatRestart() {
            Log.i("hh", "服务器呼叫心跳重启");
            wakeLock.acquire();
            // The heartbeat restart with a fresh ssrc happens while the wake lock is held, which
            // keeps the CPU awake during the restart.
            HeartBeatSender.getInstance().restartAndResetSsrc();
            handler.postDelayed(wakeLockRelease, 7000L);
        }
    };

    /**
     * Started only through start commands; binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
