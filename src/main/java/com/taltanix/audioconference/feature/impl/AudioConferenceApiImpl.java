/*
 * Implements the audio-conference API that callers obtain through the router at the path in the
 * route annotation. Most methods hand straight off to one of three singletons:
 * ConferenceStateManager (an id-to-conference-id map, cached member states and member actions),
 * ContactCache (the chosen contacts) or ConferenceApi (conference configuration requests). The two
 * methods with real logic are the list-based holdVoiceMeeting and
 * getConferenceMsgAndStopConference. holdVoiceMeeting builds the configuration JSON itself and, on
 * success, fills both the id map and the member-state cache before reporting the conference id.
 * getConferenceMsgAndStopConference starts a group lookup chain that ends in deleting the
 * conference.
 */
package com.taltanix.audioconference.feature.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.audioconference.request.ConferenceApi;
import com.taltanix.audioconference.state.ContactCache;
import com.taltanix.audioconference.state.ConferenceStateManager;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.ConferenceConfigurationInfo;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.bean.StartConferenceContactInfo;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.net.bean.NiuxinCreateConferenceInfo;
import com.taltanix.mpublic.net.listener.IHoldVoiceMeetingResponse;
import com.taltanix.mpublic.router.api.IAudioConferenceApi;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/audioConferenceSdk/api")
public class AudioConferenceApiImpl implements IAudioConferenceApi {
    @Override
    public void addConferenceId(String groupId, String conferenceId) {
        // The key here is a group id, as in holdVoiceMeeting, which uses putValue on the same map
        // with a group id as the key. Both therefore resolve through getAudioConferenceId
        // and removeConferenceId.
        ConferenceStateManager.getInstance().putValue(groupId, conferenceId);
    }

    @Override
    public void addContactToConference(String conferenceId, List<String> numbers, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().addMembers(conferenceId, numbers, onRequestResultListener);
    }

    @Override
    public String getAudioConferenceId(String groupId) {
        return ConferenceStateManager.getInstance().getValue(groupId);
    }

    @Override
    public Map<String, ContactInfo> getChosenPhoneNumbers() {
        return ContactCache.getInstance().getContacts();
    }

    @Override
    public void getConferenceConfigurationInfo(String conferenceId, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().getConferenceConfiguration(conferenceId, onRequestResultListener);
    }

    @Override
    public void getConferenceInfo(String conferenceId, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().getMemberStatus(conferenceId, onRequestResultListener);
    }

    @Override
    public List<ConferenceMemberStateItem> getConferenceMemberStatus(String conferenceId) {
        return ConferenceStateManager.getInstance().getMemberStates(conferenceId);
    }

    @Override
    public void getConferenceMsgAndStopConference(Context context, String groupId, OnRequestResultListener onRequestResultListener) {
        // The group id is passed both as the lookup key and as GroupStatusListener's conferenceId
        // field. That listener checks the group status, looks the group up a second time, and only
        // then deletes the conference; the caller's listener receives the final outcome or a
        // failure.
        ServerApi.getInstance().getGroup(new GroupStatusListener(this, onRequestResultListener, context, groupId), groupId);
    }

    @Override
    public void holdVoiceMeeting(String groupId, List<ConferenceContactInfo> contactInfos, IHoldVoiceMeetingResponse responseCallback) {
        // Each contact becomes one start entry that carries only its dialed number, not the
        // contact's full number list.
        List<StartConferenceContactInfo> startConferenceContactInfos = new ArrayList<>();
        for (ConferenceContactInfo contactInfo : contactInfos) {
            StartConferenceContactInfo startConferenceContactInfo = new StartConferenceContactInfo();
            startConferenceContactInfo.setId(contactInfo.getContactId());
            List<String> numbers = new ArrayList<>();
            numbers.add(contactInfo.getPhoneNumber());
            startConferenceContactInfo.setPhoneNums(numbers);
            startConferenceContactInfos.add(startConferenceContactInfo);
        }
        // 构建请求的json参数
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson serializes the list as an array of
        // StartConferenceContactInfo objects.
        JsonArray config2ndInfosArr = gson.toJsonTree(startConferenceContactInfos, new TypeToken<List<StartConferenceContactInfo>>() {
        }.getType()).getAsJsonArray();
        JsonObject configJsonObject = new JsonObject();
        // The request body has two properties: "config", holding the default configuration string,
        // and "contact2NumberInfos", holding the contact array.
        configJsonObject.addProperty("config", ConferenceConfigurationInfo.generalConferenceConfig());
        configJsonObject.add("contact2NumberInfos", config2ndInfosArr);
        ConferenceApi.getInstance().setConferenceConfiguration(groupId, configJsonObject.toString(), (response, result) -> {
            // A null result or any nonzero status code is treated as failure and leads only to
            // holdFail; in that case no state is cached.
            if (result != null && result.status.code == 0) {
                NiuxinCreateConferenceInfo niuxinCreateConferenceInfo = (NiuxinCreateConferenceInfo) result;
                NiuxinCreateConferenceInfo.ConferenceInfo conferenceInfo = niuxinCreateConferenceInfo.data;
                // 获取在线会议标识
                String conferenceId = conferenceInfo.id;
                // 获取群标识
                String conferenceGroupId = conferenceInfo.groupId;
                // The map is keyed by group id here, so getAudioConferenceId(groupId) can later
                // find this conference.
                ConferenceStateManager.getInstance().putValue(conferenceGroupId, conferenceId);

                // 缓存会议中成员状态
                List<ConferenceMemberStateItem> conferenceMemberStateItems = new ArrayList<>();

                for (ConferenceContactInfo contactInfo : contactInfos) {
                    ConferenceMemberStateItem conferenceMemberStateItem = new ConferenceMemberStateItem();
                    // 类型为3时联系人id置为拨打号码
                    if (contactInfo.getType() != 3) {
                        conferenceMemberStateItem.setContactId(contactInfo.getContactId());
                    } else {
                        conferenceMemberStateItem.setContactId(contactInfo.getPhoneNumber());
                    }
                    // This first assignment is overwritten at the setPhoneNumberInfos call after
                    // the copy loop.
                    conferenceMemberStateItem.setPhoneNumberInfos(contactInfo.getPhoneNumbers());
                    // 显示名称
                    conferenceMemberStateItem.setDisplayName(contactInfo.getDisplayName());
                    // 拨打号码
                    conferenceMemberStateItem.setPhoneNumber(contactInfo.getPhoneNumber());

                    // This flag stays true unless one of the contact's numbers matches the dialed
                    // number exactly.
                    boolean hasAddNumber = true;
                    List<ContactInfo.PhoneNumberInfo> phoneNumberInfos = new ArrayList<>();
                    // 复制联系人的全部号码，并检查拨打号码是否已在其中
                    for (int i = 0; i < contactInfo.getPhoneNumbers().size(); ++i) {
                        if (contactInfo.getPhoneNumber().equals(contactInfo.getPhoneNumbers().get(i).getNumber())) {
                            hasAddNumber = false;
                        }
                        phoneNumberInfos.add(contactInfo.getPhoneNumbers().get(i));
                    }
                    // The item gets a copy of the contact's list, so the number appended below
                    // lands in the member state and the contact's own list is left unchanged.
                    conferenceMemberStateItem.setPhoneNumberInfos(phoneNumberInfos);
                    // Example: a contact has numbers A and B and the dialed number is C, so the
                    // item lists A, B and then C with type OTHER. If the dialed number is A, the
                    // item lists only A and B.
                    if (hasAddNumber) {
                        ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
                        phoneNumberInfo.setId(conferenceMemberStateItem.getPhoneNumberId());
                        phoneNumberInfo.setNumber(conferenceMemberStateItem.getPhoneNumber());
                        phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
                        conferenceMemberStateItem.getPhoneNumberInfos().add(phoneNumberInfo);
                    }
                    conferenceMemberStateItems.add(conferenceMemberStateItem);
                }
                // The items start with status reset and hasStatus set to false, meaning no live
                // member status has been received yet.
                for (ConferenceMemberStateItem item : conferenceMemberStateItems) {
                    item.resetStatus();
                    item.setHasStatus(false);
                }
                // The member list is cached under the conference id only after every item is
                // built, just before success is reported to the caller.
                ConferenceStateManager.getInstance().putMemberStates(conferenceId, conferenceMemberStateItems);
                responseCallback.holdSuccess(conferenceId);
            } else {
                responseCallback.holdFail();
            }
        });
    }

    @Override
    public void insulateContactInConference(String conferenceId, String contactId, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().isolateMembers(conferenceId, contactId, onRequestResultListener);
    }

    @Override
    public void muteContactInConference(String conferenceId, String contactId, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().muteMembers(conferenceId, contactId, onRequestResultListener);
    }

    @Override
    public void recoverContactInConference(String conferenceId, String contactId, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().unisolateMembers(conferenceId, contactId, onRequestResultListener);
    }

    @Override
    public String removeConferenceId(String groupId) {
        // Removes the group-id entry and returns the conference id that getValue would have
        // returned for it.
        return ConferenceStateManager.getInstance().removeValue(groupId);
    }

    @Override
    public List<ConferenceMemberStateItem> removeConferenceMemberStatus(String conferenceId) {
        // Clears the member-state cache for this conference and returns the removed list.
        return ConferenceStateManager.getInstance().removeMemberStates(conferenceId);
    }

    @Override
    public void removeContactInConference(String conferenceId, String contactId, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().removeMembers(conferenceId, contactId, onRequestResultListener);
    }

    @Override
    public void saveConferenceConfigurationInfo(String conferenceId, String configJsonStr, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().updateConferenceConfiguration(conferenceId, configJsonStr, onRequestResultListener);
    }

    @Override
    public void setChosenPhoneNumbers(Map<String, ContactInfo> contactInfos) {
        ContactCache.getInstance().setContacts(contactInfos);
    }

    @Override
    public void startConference(String groupId, OnRequestResultListener onRequestResultListener) {
        // Conference creation here is keyed by group id, unlike startNoGroupConference, which sends
        // the request straight through ConferenceApi.
        ConferenceStateManager.getInstance().createConference(groupId, onRequestResultListener);
    }

    @Override
    public void startNoGroupConference(String requestJson, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().createConferenceWithoutGroup(requestJson, onRequestResultListener);
    }

    @Override
    public void stopConference(String conferenceId, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().deleteConference(conferenceId, onRequestResultListener);
    }

    @Override
    public void unMuteContactInConference(String conferenceId, String contactId, OnRequestResultListener onRequestResultListener) {
        ConferenceStateManager.getInstance().unmuteMembers(conferenceId, contactId, onRequestResultListener);
    }

    @Override
    public void updateConferenceStatus(String conferenceId, List<ConferenceMemberStateItem> conferenceMemberStateItems) {
        // Stores the given list under the same key that holdVoiceMeeting uses, so later
        // getConferenceMemberStatus calls return it.
        ConferenceStateManager.getInstance().putMemberStates(conferenceId, conferenceMemberStateItems);
    }

    @Override
    public void holdVoiceMeeting(String groupId, String configJsonStr, OnRequestResultListener onRequestResultListener) {
        // This overload sends the caller's JSON unchanged and caches nothing, unlike the
        // contact-list version above.
        ConferenceApi.getInstance().setConferenceConfiguration(groupId, configJsonStr, onRequestResultListener);
    }

    @Override
    public void init(Context context) {
    }
}
