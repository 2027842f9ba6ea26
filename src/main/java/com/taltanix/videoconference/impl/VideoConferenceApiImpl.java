/*
 * Routes the video-conference contract used by other modules to three singletons:
 * VideoConferenceManager for conference, member and saved-state operations, ContactCache for the
 * chosen contacts, and VideoConferenceConfigStore for stream config lists kept under a tag. Nearly
 * every method passes its arguments on unchanged and keeps no state of its own, so any return
 * value or callback comes from the singleton it calls. Two methods do more.
 * setVideoConferenceConfigure turns a settings bean into SettingManager values and two saved
 * config lists. getConferenceMsgAndStopConference starts a chain of listeners that ends in a
 * createConference call.
 */
package com.taltanix.videoconference.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.ConferenceStreamSettingBean;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.setting.VideoConferenceSettingBean;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.ChooseContactsAndDevicesInfo;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceConfig;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.IVideoConferenceApi;
import com.taltanix.videoconference.ContactCache;
import com.taltanix.videoconference.VideoConferenceConfigStore;
import com.taltanix.videoconference.VideoConferenceManager;
import com.taltanix.videoconference.data.ConferenceApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so callers obtain it through the router by the
 * IVideoConferenceApi contract instead of constructing it.
 */
@Route(path = "/videoConferenceSdk/api")
public class VideoConferenceApiImpl implements IVideoConferenceApi {
    /**
     * Tag for the main-stream config list in VideoConferenceConfigStore;
     * setVideoConferenceConfigure writes under it, and getConfigList callers must pass the same
     * string to read that list.
     */
    public static String MAIN_CONFIGS = "mainConfigs";
    /**
     * Tag for the auxiliary-stream list, used the same way as MAIN_CONFIGS.
     */
    public static String AUXILIARY_CONFIGS = "auxiliaryConfigs";


    /**
     * This two-argument overload passes no listener and goes to inviteContacts, so the caller gets
     * no callback; the three-argument overload further down goes to addMembers instead.
     */
    @Override
    public void addContactToConference(String conferenceId, List<ChooseContactsAndDevicesInfo> list) {
        VideoConferenceManager.getInstance().inviteContacts(conferenceId, list);
    }

    @Override
    public void addDeviceToConference(String conferenceId, List<ChooseContactsAndDevicesInfo> contactss, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().addContacts(conferenceId, contactss, listener);
    }

    @Override
    public void addVideoConferenceInfo(String conferenceId, NiuxinCreateVideoConferenceInfo.VideoConferenceInfo conferenceInfo) {
        VideoConferenceManager.getInstance().putConferenceInfo(conferenceId, conferenceInfo);
    }

    @Override
    public void changeVideoConferenceHost(String groupId, String number, String conferenceId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().inviteWithNumber(groupId, number, conferenceId, listener);

    }

    @Override
    public void designateFrame(String groupId, String number, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().removeMember(groupId, number, listener);

    }

    @Override
    public void gagContactInConference(String groupId, String number, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().updateNumber(groupId, number, listener);
    }

    /**
     * Returns whatever map ContactCache holds at the time of the call, as last handed over by
     * setChosenPhoneNumbers.
     */
    @Override
    public Map<String, ContactInfo> getChosenPhoneNumbers() {
        return ContactCache.getInstance().getContactMap();
    }

    /**
     * The member states of the conference (the control screen polls them).
     */
    @Override
    public void getConferenceInfo(String groupId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().queryMembers(groupId, listener);
    }

    /**
     * Starts a two-step check: ServerApi.getGroup reports to a ConferenceStatusListener holding
     * conferenceId and listener, which may query the conference and then create it. On any failure
     * along the way, listener gets onResult(null, null) or a built result with code -2.
     */
    @Override
    public void getConferenceMsgAndStopConference(final String conferenceId,final OnRequestResultListener listener) {
        ServerApi.getInstance().getGroup(new ConferenceStatusListener(this,  conferenceId,  listener), conferenceId);
    }

    /**
     * Tag is the key the list was saved under, such as MAIN_CONFIGS or AUXILIARY_CONFIGS, both
     * written by setVideoConferenceConfigure.
     */
    @Override
    public List<VideoConferenceConfig> getConfigList(String tag) {
        return VideoConferenceConfigStore.getInstance().getConfigs(tag);
    }

    @Override
    public List<ContactInfo> getParticipants() {
        return ContactCache.getInstance().getContactList();
    }

    @Override
    public void getVideoConferenceDetail(String groupId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().queryConference(groupId, listener);
    }

    @Override
    public NiuxinCreateVideoConferenceInfo.VideoConferenceInfo getVideoConferenceInfo(String conferenceId) {
        return VideoConferenceManager.getInstance().getConferenceInfo(conferenceId);
    }

    @Override
    public List<VideoConferenceMemberStateItem> initGroupConfig(String tag, Context context) {
        return VideoConferenceManager.getInstance().getSavedMemberStates(tag, context);
    }

    @Override
    public void muteContactInConference(String groupId, String sipNumber, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().sendInvite(groupId, sipNumber, listener);
    }

    @Override
    public String removeConferenceId(String conferenceId) {
        return VideoConferenceManager.getInstance().takePendingString(conferenceId);
    }

    @Override
    public List<VideoConferenceMemberStateItem> removeConferenceMemberStatus(String conferenceId) {
        return VideoConferenceManager.getInstance().removeMemberStates(conferenceId);
    }

    @Override
    public void removeConfig(String tag, Context context) {
        VideoConferenceManager.getInstance().removeConfig(tag, context);
    }

    @Override
    public void removeContactInConference(String groupId, String sipNumber, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().inviteNumber(groupId, sipNumber, listener);
    }

    @Override
    public NiuxinCreateVideoConferenceInfo.VideoConferenceInfo removeVideoConferenceInfo(String conferenceId) {
        return VideoConferenceManager.getInstance().removeConferenceInfo(conferenceId);
    }

    @Override
    public void resumeFrames(String groupId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().queryMembers(groupId, listener);
    }

    @Override
    public void saveConfig(String groupId, Context context, List<VideoConferenceMemberStateItem> list) {
        VideoConferenceManager.getInstance().saveMemberStates(groupId, context, list);
    }

    @Override
    public void setChosenPhoneNumbers(Map<String, ContactInfo> contactMap) {
        ContactCache.getInstance().setContactMap(contactMap);
    }

    @Override
    public void setConfigList(String tag, List<VideoConferenceConfig> configList) {
        VideoConferenceConfigStore.getInstance().saveConfigs(tag, configList);
    }

    @Override
    public void setParticipants(List<ContactInfo> participants) {
        ContactCache.getInstance().setContactList(participants);
    }

    /**
     * Writes codec settings to SettingManager and rebuilds both stream config lists. config must
     * be non-null, and getAuxiliary must return a non-null list because it is read without a
     * check.
     */
    @Override
    public void setVideoConferenceConfigure(VideoConferenceSettingBean config) {
        // Zero means "not given". Frame rate is stored only when it is non-zero, so 0 keeps the
        // earlier VID_CONF_VIDFMT value, while 25 is stored as the string "25".
        if (config.getFrameRate() != 0) {
            SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_VIDFMT, config.getFrameRate() + "");
        }
        // Same rule for bit rate: 0 leaves VID_CONF_BITRATE untouched.
        if (config.getBitRate() != 0) {
            SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_BITRATE, config.getBitRate() + "");
        }
        // Video and audio codes are always written, even when 0, and are turned into text by
        // string concatenation.
        SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_VIDCODE, config.getVideoCode() + "");
        SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_AUDCODE, config.getAudioCode() + "");

        List<VideoConferenceConfig> mainStreamList = new ArrayList<>();
        // A null or empty main-stream list does not produce an empty save. The else branch reads
        // the current MAIN_CONFIGS list and saves it again under the same tag.
        if (config.getMainStream() != null && config.getMainStream().size() != 0) {
            for (int j = 0; j < config.getMainStream().size(); j++) {
                ConferenceStreamSettingBean stearm = config.getMainStream().get(j);
                // Each stream bean becomes one VideoConferenceConfig, with the numeric rates
                // turned into strings. For example, frame rate 30 and bit rate 2048 become "30"
                // and "2048".
                VideoConferenceConfig videoConferenceConfig = new VideoConferenceConfig(stearm.getName(),
                        stearm.getVideoFomat(), stearm.getVideoProtocol(), stearm.getFrameRate() + "",
                        stearm.getBitRate() + "");
                mainStreamList.add(videoConferenceConfig);
            }

        } else {
            mainStreamList.addAll(VideoConferenceConfigStore.getInstance().getConfigs(MAIN_CONFIGS));
        }
        // Runs after either branch, so the main list is always saved, whether newly built or read
        // back.
        VideoConferenceConfigStore.getInstance().saveConfigs(MAIN_CONFIGS, mainStreamList);

        List<VideoConferenceConfig> auxiliaryList = new ArrayList<>();
        // Auxiliary streams have no fallback to the stored list: an empty input saves an empty
        // list under AUXILIARY_CONFIGS.
        for (int j = 0; j < config.getAuxiliary().size(); j++) {
            ConferenceStreamSettingBean stearm = config.getAuxiliary().get(j);
            VideoConferenceConfig videoConferenceConfig = new VideoConferenceConfig(stearm.getName(),
                    stearm.getVideoFomat(), stearm.getVideoProtocol(), stearm.getFrameRate() + "",
                    stearm.getBitRate() + "");
            auxiliaryList.add(videoConferenceConfig);
        }
        VideoConferenceConfigStore.getInstance().saveConfigs(AUXILIARY_CONFIGS, auxiliaryList);
    }

    @Override
    public void shareVideoConferenceToLive(String groupId, String isPub, String rtmpUrl, OnRequestResultListener listener) {
        ConferenceApi.getInstance().addLiveStream(groupId, isPub, rtmpUrl, listener);
    }

    /**
     * Goes straight to ConferenceApi rather than VideoConferenceManager, passing numbers through
     * as one unsplit string.
     */
    @Override
    public void startNoGroupVideoConference(String numbers, OnRequestResultListener listener) {
        ConferenceApi.getInstance().getNoGroupConferences(numbers, listener);
    }

    @Override
    public void startVideoConference(String groupId, OnRequestResultListener listener, Context context, List<ChooseContactsAndDevicesInfo> selectData) {
        VideoConferenceManager.getInstance().startVideoConference(groupId, listener, context, selectData);
    }

    @Override
    public void unGagContactInConference(String groupId, String number, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().removeNumber(groupId, number, listener);
    }

    @Override
    public void unMuteContactInConference(String groupId, String number, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().updateMember(groupId, number, listener);
    }

    @Override
    public void updateConferenceStatus(String conferenceId, List<VideoConferenceMemberStateItem> list) {
        VideoConferenceManager.getInstance().putMemberStates(conferenceId, list);
    }

    /**
     * Three-argument overload: goes to addMembers and reports through listener, unlike the
     * two-argument form above.
     */
    @Override
    public void addContactToConference(String groupId, List<ChooseContactsAndDevicesInfo> contactss, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().addMembers(groupId, contactss, listener);
    }

    /**
     * Does nothing; every method reaches its singleton through getInstance at call time instead.
     */
    @Override
    public void init(Context context) {

    }



}
