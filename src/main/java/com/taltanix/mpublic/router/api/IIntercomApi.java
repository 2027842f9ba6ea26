/*
 * Provider contract of the intercom (push-to-talk) module, reached through Api.getApiIntercom().
 */
package com.taltanix.mpublic.router.api;

import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.mpublic.bean.IntercomGroupMembersShowInfo;
import com.taltanix.mpublic.bean.IntercomGroupMsgInfo;
import com.taltanix.mpublic.net.listener.IntercomResponse;
import com.taltanix.mpublic.net.listener.IntercomStatusListener;

import java.util.List;

public interface IIntercomApi extends IProvider {
    void init(boolean open);

    String getGroupChoose();

    void setGroupChoose(String groupId);

    void getGroups(OnRequestResultListener listener);

    void regClient(String userId, IntercomResponse response);

    void unRegClient(IntercomResponse response);

    void getGroupsWithResponse(IntercomResponse response);

    String getSsrc();

    void getGroupMember(String groupId, IntercomResponse response);

    List<IntercomGroupMembersShowInfo> getIntercomGroupShowInfos();

    List<IntercomGroupMsgInfo> getIntercomGroupMsgInfos();

    void subscribeCallGroupID(IntercomResponse response);

    void closeIntercom(String groupId);

    short getRecordingMode();

    void setRecordingMode(short recordingMode);

    byte[] decodeG711uData(byte[] data);

    void reconnectService();

    void setIntercomStatusListener(IntercomStatusListener listener);

    String getTalkerId();

    String getTalkerName();

    void setIntercomVolume(int volume);

    void releaseTalk(IntercomResponse response);

    void requestTalk(IntercomResponse response);

    void talkKeyDown();

    void talkKeyUp();

    void runHeartBeatScheduleWorker();

    boolean isRegistered();

    void setRegistered(boolean registered);

    boolean isIntercom();

    String getRepResult();

    void sendSingleHeartbeatIfSubscribe();

    void setLastHeatBead(long lastHeatBead);

    void setUseIntercomKeyEvent(boolean useIntercomKeyEvent);

    boolean handlePTTKeyEvent(boolean down);

    boolean dispatchKeyEvent(KeyEvent keyEvent);
}
