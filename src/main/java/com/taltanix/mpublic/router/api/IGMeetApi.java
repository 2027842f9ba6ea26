/*
 * Declares the meeting contract that the gMeet module implements as an ARouter provider, reached
 * through Api.getApiGMeet(). It covers inviting members into a conference, querying a conference's
 * status, and querying then joining in a single call. Results come back through listeners rather
 * than return values.
 */
package com.taltanix.mpublic.router.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.bean.gmeet.GMeetConferenceStatusListener;

import java.util.List;

/**
 * 音视频会议相关接口
 * */
public interface IGMeetApi extends IProvider {

    /**
     * Adds the given contacts or groups to conferenceId. Success or failure arrives through the
     * listener.
     */
    void invitePhoneConferenceMember(String conferenceId,
                                     List<GroupOrContaceInfo> joinContactInfos,
                                     OnRequestResultListener onRequestResultListener);

    /**
     * 查询音视频会议状态
     *
     * @param conferenceId 会议Id
     * @param conferenceStatusCallback 查询的回调
     */
    void checkGMeetStatus(String conferenceId,
                           GMeetConferenceStatusListener conferenceStatusCallback);

    /**
     *  查询音视频会议状态， 并在查询成功之后加入会议
     *
     * @param conferenceId 会议Id
     * @param conferencePsw 会议密码
     * @param isAudioConference 当查询成功之后， 指是否要加入音频会议
     * @param isJoinOtherConference 当在已经加入一个会议的情况下再加入一个会议时，指定是否要关闭前面加入的会议再加入这一个
     * @param userName 参与者的用户名
     * @param phone 参与者的手机号
     */
    void checkGMeetStatusAndJoin(Context context, String conferenceId,
                                 String conferencePsw,  boolean isAudioConference,
                                 boolean isJoinOtherConference, String userName, String phone);

}
