/*
 * Routes the video-conference contract used by other modules to three singletons:
 * VideoConferenceManager for conference, member and saved-state operations, ContactCache for the
 * chosen contacts, and VideoConferenceConfigStore for stream config lists kept under a tag. Nearly
 * every method passes its arguments on unchanged and keeps no state of its own, so any return
 * value or callback comes from the singleton it calls. Two methods do more.
 * setVideoConferenceConfigure turns a settings bean into SettingManager values and two saved
 * config lists. getConferenceMsgAndStopConference starts a chain of listeners that ends in a
 * stopConference call.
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
    public void addDeviceToConference(String conferenceId, List<ChooseContactsAndDevicesInfo> contacts, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().addContacts(conferenceId, contacts, listener);
    }

    @Override
    public void addVideoConferenceInfo(String groupId, NiuxinCreateVideoConferenceInfo.VideoConferenceInfo conferenceInfo) {
        VideoConferenceManager.getInstance().putConferenceInfo(groupId, conferenceInfo);
    }

    @Override
    public void changeVideoConferenceHost(String conferenceId, String conferencePwd, String contactId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().transferOwner(conferenceId, conferencePwd, contactId, listener);

    }

    @Override
    public void designateFrame(String conferenceId, String contactId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().ungagMember(conferenceId, contactId, listener);

    }

    @Override
    public void gagContactInConference(String conferenceId, String contactId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().gagMember(conferenceId, contactId, listener);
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
    public void getConferenceInfo(String conferenceId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().queryMembers(conferenceId, listener);
    }

    /**
     * Starts a two-step check: ServerApi.getGroup reports to a ConferenceStatusListener holding
     * groupId and listener, which may query the conference and then create it. On any failure
     * along the way, listener gets onResult(null, null) or a built result with code -2.
     */
    @Override
    public void getConferenceMsgAndStopConference(final String groupId,final OnRequestResultListener listener) {
        ServerApi.getInstance().getGroup(new ConferenceStatusListener(this,  groupId,  listener), groupId);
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
    public NiuxinCreateVideoConferenceInfo.VideoConferenceInfo getVideoConferenceInfo(String groupId) {
        return VideoConferenceManager.getInstance().getConferenceInfo(groupId);
    }

    @Override
    public List<VideoConferenceMemberStateItem> initGroupConfig(String groupId, Context context) {
        return VideoConferenceManager.getInstance().getSavedMemberStates(groupId, context);
    }

    @Override
    public void muteContactInConference(String conferenceId, String contactId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().muteMember(conferenceId, contactId, listener);
    }

    @Override
    public String removeConferenceId(String groupId) {
        return VideoConferenceManager.getInstance().takePendingString(groupId);
    }

    @Override
    public List<VideoConferenceMemberStateItem> removeConferenceMemberStatus(String conferenceId) {
        return VideoConferenceManager.getInstance().removeMemberStates(conferenceId);
    }

    @Override
    public void removeConfig(String groupId, Context context) {
        VideoConferenceManager.getInstance().removeConfig(groupId, context);
    }

    @Override
    public void removeContactInConference(String conferenceId, String contactId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().removeMember(conferenceId, contactId, listener);
    }

    @Override
    public NiuxinCreateVideoConferenceInfo.VideoConferenceInfo removeVideoConferenceInfo(String groupId) {
        return VideoConferenceManager.getInstance().removeConferenceInfo(groupId);
    }

    @Override
    public void resumeFrames(String conferenceId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().queryMembers(conferenceId, listener);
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
    public void shareVideoConferenceToLive(String conferenceId, String mrl, String title, OnRequestResultListener listener) {
        ConferenceApi.getInstance().addLiveStream(conferenceId, mrl, title, listener);
    }

    /**
     * Goes straight to ConferenceApi rather than VideoConferenceManager, passing conferenceJson
     * through as one unsplit string.
     */
    @Override
    public void startNoGroupVideoConference(String conferenceJson, OnRequestResultListener listener) {
        ConferenceApi.getInstance().getNoGroupConferences(conferenceJson, listener);
    }

    @Override
    public void startVideoConference(String groupId, OnRequestResultListener listener, Context context, List<ChooseContactsAndDevicesInfo> selectData) {
        VideoConferenceManager.getInstance().startVideoConference(groupId, listener, context, selectData);
    }

    @Override
    public void unGagContactInConference(String conferenceId, String contactId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().removeNumber(conferenceId, contactId, listener);
    }

    @Override
    public void unMuteContactInConference(String conferenceId, String contactId, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().unmuteMember(conferenceId, contactId, listener);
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
    public void addContactToConference(String conferenceId, List<ChooseContactsAndDevicesInfo> contacts, OnRequestResultListener listener) {
        VideoConferenceManager.getInstance().addMembers(conferenceId, contacts, listener);
    }

    /**
     * Does nothing; every method reaches its singleton through getInstance at call time instead.
     */
    @Override
    public void init(Context context) {

    }



}
