/*
 * Watches for missing heartbeats: each time run() is invoked by the ScheduleWorker base, it
 * compares the current time with lastHeartBeatTime, which is moved forward from outside through
 * setLastHeartBeatTime. When more than 150 s have passed, it notifies the optional timeout
 * callback, resets the time stamp and re-registers the intercom session. A successful registration
 * goes through reloginResponse, which queues groupsResponse. groupsResponse then either starts
 * IntercomService and restarts the heartbeat sender with a fresh SSRC, or tears intercom down when
 * there are no groups. All state lives in one lazily created, unlocked singleton.
 */
package com.taltanix.intercom.feature.service;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.utils.FCLoger;
import com.taltanix.base.utils.ScheduleWorker;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.intercom.feature.IntercomFeatureApplication;
import com.taltanix.intercom.feature.manager.IntercomManager;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.mpublic.net.listener.IntercomResponse;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 心跳定时任务
 */
public class HeartBeatScheduleWorker extends ScheduleWorker {

    private final Logger logger = LoggerFactory.getLogger(HeartBeatScheduleWorker.class);
    /**
     * Optional listener; this class only ever calls onTimeout, from run().
     */
    private HeartBeatTimeoutCallback timeoutCallback;

    public interface HeartBeatTimeoutCallback {
        void onTimeout();
        void onReset();
    }
    private static HeartBeatScheduleWorker instance;

    /**
     * Set when the instance is built, so the first timeout is measured from the first
     * getInstance() call if no heartbeat stamp arrives.
     */
    private long lastHeartBeatTime = System.currentTimeMillis();

    /**
     * Creates the shared instance on first call, with no locking.
     */
    public static HeartBeatScheduleWorker getInstance() {
        if (instance == null) {
            instance = new HeartBeatScheduleWorker();
        }
        return instance;
    }

    /**
     * 重新连接
     */
    public void reconnect() {
        // The receive-off broadcast goes out before registration is requested; the registration
        // result comes back through reloginResponse.
        Utils.getApp().sendBroadcast(new Intent("com.taltanix.INTERCOM_RECEIVE_OFF"));
        IntercomManager.getInstance().registerSession(Api.getApiAuth().getMyContactInfo().id,reloginResponse);
    }

    public IntercomResponse reloginResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int resultCode) {
            logger.error("Heart Beat Schedule Worker relogin fail! num = " + resultCode);
            handleReloginError(resultCode);
        }

        @Override
        public void onResultListener() {
            Log.v("hh", "loginResponse");
            logger.debug("Heart Beat Schedule Worker relogin sucess!");
            // A success that arrives after the client is no longer registered is dropped, so
            // groupsResponse is not queued.
            if (!Api.getApiIntercom().isRegistered()) {
                logger.debug("loginResponse after isRegistered false,ignore this response");
                return;
            }
            // With no SSRC only a toast is shown and reloginCount keeps its value; with an SSRC
            // the counter goes back to 0, so the next failure can show its toast again.
            if (IntercomManager.getInstance().getSsrc() == null) {
                logger.debug("on gcwebsocket connected,start to register GPhone");
                ToastUtils.showShort(R.string.no_ssrc);
            }else {
                reloginCount = 0;
                IntercomManager.getInstance().addPendingResponse(groupsResponse);
            }

        }
    };

    public IntercomResponse groupsResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int resultCode) {
            // Only resultCode 2 gives feedback; other codes are ignored.
            if (resultCode == 2) {
                ToastUtils.showShort(R.string.failed_get_group_members);
            }
        }

        @Override
        public void onResultListener() {
            // Posted before the registration check, so it fires even when the rest of the result
            // is ignored.
            EventBus.getDefault().post(new IntercomMsgEvent(30));
            if (!Api.getApiIntercom().isRegistered()){
                logger.debug("groupsWithResponse after isRegistered false,ignore this response");
                return;
            }
            // A non-empty group list starts the foreground service and restarts heartbeats with
            // the new SSRC; an empty or null list clears members, broadcasts logout, posts event
            // 37 and sets intercomEnabled to false.
            if(IntercomManager.getInstance().groupList!=null && IntercomManager.getInstance().groupList.size()>0){
                Log.i("hh", "GcWebSocketManager 创建对讲");
                Intent intent = new Intent(Utils.getApp(), IntercomService.class);
                intent.setAction("START_INTERCOM");
                ContextCompat.startForegroundService(Utils.getApp(), intent);
                HeartBeatSender.getInstance().restartAndResetSsrc();
            }else{
                if(IntercomManager.getInstance().groupMembers!=null){
                    IntercomManager.getInstance().groupMembers.clear();
                }
                Utils.getApp().sendBroadcast(new Intent("com.taltanix.LOGOUT_INTERCOM"));
                EventBus.getDefault().post(new IntercomMsgEvent(37));
                IntercomFeatureApplication.intercomEnabled=false;
            }
        }
    };

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // 5000 * 30 = 150000 ms. Example: a stamp of 1,000,000 with now at 1,150,001 gives
        // 150,001, which is over the limit; a gap of exactly 150,000 does not trigger.
        if (currentTime - lastHeartBeatTime > 5000 * 30) {
            Log.e("hh", "HeartBeatScheduleWorker check time out");
            logger.debug("HeartBeatScheduleWorker check time out,lastHeatBead time is {},currentTime={},overtime {}", lastHeartBeatTime,currentTime,currentTime-lastHeartBeatTime);
            FCLoger.logDebug("接收心跳超时，超时时长=" + (currentTime - lastHeartBeatTime));
            if (timeoutCallback != null) {
                timeoutCallback.onTimeout();
            }
            // The stamp is reset before reconnecting, so later ticks wait another full 150 s
            // instead of firing again at once.
            lastHeartBeatTime = System.currentTimeMillis();
            reconnect();
        }
    }

    /**
     * Counts relogin failures since the last successful relogin that had an SSRC.
     */
    private int reloginCount = 0;

    private void handleReloginError(int resultCode) {
        // Only the first failure shows a toast; further failures stay silent until reloginResponse
        // resets the count to 0.
        if (reloginCount >= 1) {
            return;
        }
        reloginCount++;
        if (resultCode == 1) {
            ToastUtils.showShort(R.string.login_intercom_failed);
        } else if (resultCode == 2) {
            ToastUtils.showShort(R.string.failed_get_group_members);
        }
    }
    
    /**
     * run() measures elapsed time from this value, so each call pushes the timeout deadline
     * forward.
     */
    public void setLastHeartBeatTime(long lastHeartBeatTime) {
        this.lastHeartBeatTime = lastHeartBeatTime;
    }

    public void setTimeoutCallback(HeartBeatTimeoutCallback callback) {
        this.timeoutCallback = callback;
    }
    
}
