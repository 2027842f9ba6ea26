/*
 * Declares the video conference contract that the videoConference module implements as an ARouter
 * provider, reached through Api.getApiVideoConference(). One group of methods keeps per-conference
 * data by id, with add, get and remove or set and get pairs: configuration lists, conference info,
 * member states and chosen participants. The other group issues conference actions, each reporting
 * through an OnRequestResultListener: start, detail, host change, sharing to live, stop, adding
 * and removing members, mute and gag. removeVideoConferenceInfo, removeConferenceMemberStatus and
 * removeConferenceId return a value, unlike removeConfig.
 */
package com.taltanix.mpublic.router.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.VideoConferenceSettingBean;
import com.taltanix.mpublic.bean.ChooseContactsAndDevicesInfo;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceConfig;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;

import java.util.List;
import java.util.Map;

/**
 * 音视频会议相关接口
 * */
public interface IVideoConferenceApi extends IProvider {

    List<VideoConferenceConfig> getConfigList(String tag);

    List<ContactInfo> getParticipants();

    void setParticipants(List<ContactInfo> contactAndOrgList);

    NiuxinCreateVideoConferenceInfo.VideoConferenceInfo removeVideoConferenceInfo(String id);

    void addVideoConferenceInfo(String id, NiuxinCreateVideoConferenceInfo.VideoConferenceInfo videoConferenceInfo);

    NiuxinCreateVideoConferenceInfo.VideoConferenceInfo getVideoConferenceInfo(String id);

    void updateConferenceStatus(String conferenceId, List<VideoConferenceMemberStateItem> datas);

    /**
     * initGroupConfig, saveConfig and removeConfig form a set for one id's member-state list, and
     * each needs a Context. saveConfig takes a list of the same type that initGroupConfig returns.
     */
    List<VideoConferenceMemberStateItem> initGroupConfig(String id, Context context);

    void removeConfig(String id, Context context);

    void saveConfig(String id, Context context, List<VideoConferenceMemberStateItem> data);

    List<VideoConferenceMemberStateItem> removeConferenceMemberStatus(String id);

    String removeConferenceId(String id);

    /**
     * setConfigList and getConfigList are both keyed by a tag String.
     */
    void setConfigList(String tag, List<VideoConferenceConfig> videoConferenceConfigList);

    Map<String, ContactInfo> getChosenPhoneNumbers();

    void setChosenPhoneNumbers(Map<String, ContactInfo> chosenPhoneNumbers);

    void startVideoConference(String groupId, OnRequestResultListener onRequestResultListener, Context context, List<ChooseContactsAndDevicesInfo> contactInfoList);

    void startNoGroupVideoConference(String conferenceJson, OnRequestResultListener onRequestResultListener);

    void getVideoConferenceDetail(String id, OnRequestResultListener onRequestResultListener);

    void changeVideoConferenceHost(String conferenceId, String conferencePwd, String contactId, OnRequestResultListener onRequestResultListener);

    void getConferenceInfo(String id, OnRequestResultListener onRequestResultListener);

    void shareVideoConferenceToLive(String id, String mrl, String title, OnRequestResultListener listener);

    void getConferenceMsgAndStopConference(String id, final OnRequestResultListener onRequestResultListener);

    void addDeviceToConference(String conferenceId, List<ChooseContactsAndDevicesInfo> contactInfoList, final OnRequestResultListener onRequestResultListener);

    /**
     * There are two overloads. The three-argument form reports through the listener, while the
     * two-argument form gives the caller no result.
     */
    void addContactToConference(String id, List<ChooseContactsAndDevicesInfo> contactInfoList, OnRequestResultListener onRequestResultListener);

    void addContactToConference(String conferenceId, List<ChooseContactsAndDevicesInfo> contactInfoList);

    void removeContactInConference(String conferenceId, String contactId, OnRequestResultListener onRequestResultListener);

    /**
     * gag and unGag, and mute and unMute, come in pairs that each take a conference id and one
     * contactId. designateFrame and resumeFrames pair the same way, with resumeFrames taking only
     * the conference id.
     */
    void gagContactInConference(String id, String contactId, OnRequestResultListener onRequestResultListener);

    void muteContactInConference(String id, String contactId, OnRequestResultListener onRequestResultListener);

    void unGagContactInConference(String id, String contactId, OnRequestResultListener onRequestResultListener);

    void unMuteContactInConference(String id, String contactId, OnRequestResultListener onRequestResultListener);

    void designateFrame(String id, String contactId, OnRequestResultListener onRequestResultListener);

    void resumeFrames(String id, OnRequestResultListener onRequestResultListener);


    void setVideoConferenceConfigure(VideoConferenceSettingBean videoConferenceConfigure);
}
