/*
 * Provider contract of the audio conference module, reached through Api.getApiAudioConference().
 */
package com.taltanix.mpublic.router.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.net.listener.IHoldVoiceMeetingResponse;

import java.util.List;
import java.util.Map;

public interface IAudioConferenceApi extends IProvider {
    void addConferenceId(String groupId, String conferenceId);

    String getAudioConferenceId(String groupId);

    String removeConferenceId(String groupId);

    void addContactToConference(String conferenceId, List<String> numbers, OnRequestResultListener listener);

    Map<String, ContactInfo> getChosenPhoneNumbers();

    void setChosenPhoneNumbers(Map<String, ContactInfo> contactInfos);

    void getConferenceConfigurationInfo(String conferenceId, OnRequestResultListener listener);

    void saveConferenceConfigurationInfo(String conferenceId, String configJsonStr, OnRequestResultListener listener);

    void getConferenceInfo(String conferenceId, OnRequestResultListener listener);

    List<ConferenceMemberStateItem> getConferenceMemberStatus(String conferenceId);

    List<ConferenceMemberStateItem> removeConferenceMemberStatus(String conferenceId);

    void updateConferenceStatus(String conferenceId, List<ConferenceMemberStateItem> conferenceMemberStateItems);

    void getConferenceMsgAndStopConference(Context context, String groupId, OnRequestResultListener listener);

    void holdVoiceMeeting(String groupId, List<ConferenceContactInfo> contactInfos, IHoldVoiceMeetingResponse responseCallback);

    void holdVoiceMeeting(String groupId, String configJsonStr, OnRequestResultListener listener);

    void insulateContactInConference(String conferenceId, String contactId, OnRequestResultListener listener);

    void recoverContactInConference(String conferenceId, String contactId, OnRequestResultListener listener);

    void muteContactInConference(String conferenceId, String contactId, OnRequestResultListener listener);

    void unMuteContactInConference(String conferenceId, String contactId, OnRequestResultListener listener);

    void removeContactInConference(String conferenceId, String contactId, OnRequestResultListener listener);

    void startConference(String groupId, OnRequestResultListener listener);

    void startNoGroupConference(String requestJson, OnRequestResultListener listener);

    void stopConference(String conferenceId, OnRequestResultListener listener);
}
