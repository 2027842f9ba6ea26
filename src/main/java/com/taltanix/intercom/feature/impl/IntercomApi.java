/*
 * Exposes the intercom feature to other modules through a router-registered API object whose
 * methods are thin pass-throughs. Group, registration, talk-permission, push-to-talk and key-event
 * calls forward to the IntercomManager singleton. Heartbeat calls go to HeartBeatScheduleWorker or
 * HeartBeatSender, and the registered and enabled flags are static fields on
 * IntercomFeatureApplication. The object holds no state of its own, so every instance reads and
 * writes the same shared singletons.
 */
package com.taltanix.intercom.feature.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.intercom.feature.IntercomFeatureApplication;
import com.taltanix.intercom.feature.audio.AudioPlayer;
import com.taltanix.intercom.feature.manager.IntercomManager;
import com.taltanix.intercom.feature.service.HeartBeatScheduleWorker;
import com.taltanix.intercom.feature.service.HeartBeatSender;
import com.taltanix.intercom.feature.service.IntercomService;
import com.taltanix.intercom.feature.volume.VolumeJumpWindow;
import com.taltanix.mpublic.bean.IntercomGroupMembersShowInfo;
import com.taltanix.mpublic.bean.IntercomGroupMsgInfo;
import com.taltanix.mpublic.net.listener.IntercomResponse;
import com.taltanix.mpublic.net.listener.IntercomStatusListener;
import com.taltanix.mpublic.router.api.IIntercomApi;

import java.util.List;

/**
 * Registered under this path so callers can look the implementation up by path instead of
 * referring to the class.
 */
@Route(path = "/intercomSdk/api")
public class IntercomApi implements IIntercomApi {
    /**
     * Does nothing; the Context argument is ignored.
     */
    @Override
    public void init(Context application) {

    }

    @Override
    public String getGroupChoose() {
        return IntercomManager.getInstance().getCurrentGroupId();
    }

    @Override
    public void getGroups(OnRequestResultListener listener) {
        IntercomManager.getInstance().fetchGroups(listener);
    }

    @Override
    public void regClient(String userId, IntercomResponse response) {
        IntercomManager.getInstance().registerSession(userId, response);
    }

    @Override
    public void unRegClient(IntercomResponse response) {
        IntercomManager.getInstance().unregister(response, false);
    }

    /**
     * Only hands the response to the manager as pending; no group request is started from here.
     */
    @Override
    public void getGroupsWithResponse(IntercomResponse response) {
        IntercomManager.getInstance().addPendingResponse(response);
    }

    @Override
    public String getSsrc() {
        return IntercomManager.getInstance().getSsrc();
    }

    @Override
    public void getGroupMember(String groupId, IntercomResponse response) {
        IntercomManager.getInstance().loadGroupMembers(groupId, response);
    }

    /**
     * Returns the manager's groupMembers field itself, so callers share that same list object
     * rather than a snapshot.
     */
    @Override
    public List<IntercomGroupMembersShowInfo> getIntercomGroupShowInfos() {
        return IntercomManager.getInstance().groupMembers;
    }

    @Override
    public void subscribeCallGroupID(IntercomResponse response) {
        IntercomManager.getInstance().subscribeGroup(response);
    }

    /**
     * Closes only when groupId matches the value stored in settings under the current group id.
     * For example, with current group g1 whose stored value is g1, closeIntercom("g1") broadcasts
     * TALK_CLOSE and sets INTERCOM_SWITCH to "false". An empty current id or empty stored value
     * returns silently.
     */
    @Override
    public void closeIntercom(String groupId) {
        String defaultChooseGroupId = IntercomManager.getInstance().getCurrentGroupId();
        if (TextUtils.isEmpty(defaultChooseGroupId)) return;
        String key = SettingManager.getInstance().getKeyValue(defaultChooseGroupId);
        if (TextUtils.isEmpty(key)) return;
        if (key.equals(groupId)) {
            Intent intent = new Intent("com.taltanix.talk.TALK_CLOSE");
            Utils.getApp().sendBroadcast(intent);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.INTERCOM_SWITCH, "false");
        }
    }

    /**
     * Reads the manager's pttState field directly; setRecordingMode writes the same field, so the
     * two behave as a plain getter and setter.
     */
    @Override
    public short getRecordingMode() {
        return IntercomManager.getInstance().pttState;
    }

    @Override
    public byte[] decodeG711uData(byte[] data) {
        return AudioPlayer.decode(data);
    }

    @Override
    public void reconnectService() {
        HeartBeatScheduleWorker.getInstance().reconnect();
    }

    @Override
    public void setIntercomStatusListener(IntercomStatusListener listener) {
        IntercomManager.getInstance().setStatusListener(listener);
    }

    @Override
    public void setGroupChoose(String groupId) {
        IntercomManager.getInstance().setDefaultGroupId(groupId);
    }

    @Override
    public String getTalkerId() {
        return IntercomManager.getInstance().getCurrentUserId();
    }

    @Override
    public String getTalkerName() {
        return IntercomManager.getInstance().getSpeakerName();
    }

    /**
     * VolumeJumpWindow changes views, so the update is posted to the UI thread. It is dropped
     * there if the window is not currently shown.
     */
    @Override
    public void setIntercomVolume(final int volume) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VolumeJumpWindow.getInstance().setVolumeLevel(volume);
            }
        });
    }

    /**
     * Like getIntercomGroupShowInfos, returns the manager's groupList field itself.
     */
    @Override
    public List<IntercomGroupMsgInfo> getIntercomGroupMsgInfos() {
        return IntercomManager.getInstance().groupList;
    }

    @Override
    public void releaseTalk(IntercomResponse response) {
        IntercomManager.getInstance().releasePower(response);
    }

    @Override
    public void requestTalk(IntercomResponse response) {
        IntercomManager.getInstance().queryPermission(response);
    }

    /**
     * talkKeyDown and talkKeyUp start and stop push-to-talk with no result, whereas
     * handlePTTKeyEvent and dispatchKeyEvent pass back the manager's boolean.
     */
    @Override
    public void talkKeyDown() {
        IntercomManager.getInstance().startPtt();
    }

    @Override
    public void talkKeyUp() {
        IntercomManager.getInstance().stopPtt();
    }


    @Override
    public void setRecordingMode(short recordingMode) {
        IntercomManager.getInstance().pttState = recordingMode;
    }

    @Override
    public void runHeartBeatScheduleWorker() {
        HeartBeatScheduleWorker.getInstance().run();
    }

    /**
     * isRegistered and setRegistered share the static moduleLoaded flag; isIntercom reads the
     * separate intercomEnabled flag.
     */
    @Override
    public boolean isRegistered() {
        return IntercomFeatureApplication.moduleLoaded;
    }


    @Override
    public boolean isIntercom() {
        return IntercomFeatureApplication.intercomEnabled;
    }

    /**
     * Only false does anything here: it stops IntercomService. Passing true leaves the service
     * untouched.
     */
    @Override
    public void init(boolean open) {
        if (!open) {
            Utils.getApp().stopService(new Intent(Utils.getApp(), IntercomService.class));
        }
    }

    @Override
    public String getRepResult() {
        return IntercomManager.getInstance().registerState;
    }


    @Override
    public void sendSingleHeartbeatIfSubscribe() {
        HeartBeatSender.getInstance().sendSingleHeartbeatIfSubscribe();
    }

    /**
     * The timestamp is handed to the worker unchanged as its last heartbeat time.
     */
    @Override
    public void setLastHeatBead(long lastHeatBead) {
        HeartBeatScheduleWorker.getInstance().setLastHeartBeatTime(lastHeatBead);
    }

    @Override
    public void setRegistered(boolean registered) {
        IntercomFeatureApplication.moduleLoaded = registered;
    }


    @Override
    public void setUseIntercomKeyEvent(boolean useIntercomKeyEvent) {
        IntercomManager.getInstance().setEnabled(useIntercomKeyEvent);
    }

    @Override
    public boolean handlePTTKeyEvent(boolean down) {
        return IntercomManager.getInstance().setPttActive(down);
    }

    /**
     * Returns whatever the manager reports for the event; no filtering is added here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return IntercomManager.getInstance().handleKeyEvent(keyEvent);
    }

}
