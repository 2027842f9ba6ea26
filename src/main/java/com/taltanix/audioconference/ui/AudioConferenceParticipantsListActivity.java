/*
 * Builds the audio-conference participant list from the current user plus the phone numbers chosen
 * through the audio-conference API, and shows it through ParticipantsAdapter with a member count.
 * From this list the user either creates a group and holds a meeting for it, or starts a
 * conference with no group. onCreate must wire the adapter and count view before loadParticipants
 * runs, because refreshParticipants writes to both. selectedContacts is the shared state: the
 * adapter mirrors it, RemoveContactClickListener edits it, and both button paths read it to build
 * their request payloads. Results arrive in three listener fields, which close the loading dialog
 * and then either show a toast or open the next conference screen.
 */
package com.taltanix.audioconference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.ListViewCompat;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.ConferenceConfigurationInfo;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.StartConferenceContactInfo;
import com.taltanix.mpublic.net.bean.NiuxinCreateConferenceInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.ion.Response;

import app.net.callback.ApiKeyCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioConferenceParticipantsListActivity extends BaseToolbarActivity implements
        View.OnClickListener {

    private static final Logger logger = LoggerFactory.getLogger(AudioConferenceParticipantsListActivity.class.getName());

    /**
     * Tag for android.util.Log; the no-group conference id is written both here and through the
     * slf4j logger above.
     */
    private static final String logTag = AudioConferenceParticipantsListActivity.class.getName();

    /**
     * Package-private so RemoveContactClickListener can edit it; list indexes must line up with
     * list-view positions, because removal goes by position.
     */
    final List<ConferenceContactInfo> selectedContacts = new ArrayList<>();
    private ParticipantsAdapter participantsAdapter;
    /**
     * Package-private so RemoveContactClickListener can map a clicked row view back to its
     * position.
     */
    ListViewCompat memberListView;

    /**
     * A single dialog is reused for both button flows; it is shown on click and dismissed by
     * whichever listener receives the result.
     */
    private LoadErrorDialog loadingDialog;
    private TextView memberCountView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_conference_chosen_member_list);
        setTitleRes(R.string.audio_conference_participants);
        
        memberListView = (ListViewCompat) findViewById(R.id.lv_conference_member);
        memberListView.setOnItemClickListener((parent, view, position, id) -> {

        });

        participantsAdapter = new ParticipantsAdapter(this,
                R.layout.audio_conference_participants_item);
        // The delete listener is attached before setAdapter so that every row the adapter builds
        // can use it.
        participantsAdapter.setDeleteClickListener(removeClickListener);
        memberListView.setAdapter(participantsAdapter);

        findViewById(R.id.btn_save_call).setOnClickListener(this);
        findViewById(R.id.btn_direct_call).setOnClickListener(this);

        memberCountView = (TextView) findViewById(R.id.tv_member_count);

        loadingDialog = new LoadErrorDialog();
        // Runs last because refreshParticipants needs participantsAdapter and memberCountView
        // assigned above.
        loadParticipants();
    }

    /**
     * Rebuilds selectedContacts from scratch with the current user first, then one entry per
     * chosen phone number. A contact chosen with two numbers therefore appears twice. Map entries
     * whose ContactInfo is null are skipped.
     */
    private void loadParticipants() {
        selectedContacts.clear();
        String myContactId = Api.getApiAuth().getMyContactInfo().id;
        ConferenceContactInfo myInfo = new ConferenceContactInfo();
        myInfo.setContactId(myContactId);
        myInfo.setDisplayName(Api.getApiAuth().getMyContactInfo().getDisplayName());
        myInfo.setPhoneNumbers(Api.getApiAuth().getMyContactInfo().getPhoneNumbers());
        // The setting key is CALL_SIP_USER_NAME followed by the contact id, so each account reads
        // its own stored value; that value serves as both the number id and the number.
        myInfo.setPhoneNumberId(
                SettingManager.getInstance()
                        .getKeyValue(SettingManager.SettingKey.CALL_SIP_USER_NAME + myContactId));
        myInfo.setPhoneNumber(SettingManager.getInstance()
                .getKeyValue(SettingManager.SettingKey.CALL_SIP_USER_NAME + myContactId));

        selectedContacts.add(myInfo);

        Map<String, ContactInfo> phoneNumberContactMap = Api.getApiAudioConference().getChosenPhoneNumbers();
        for (String phone : phoneNumberContactMap.keySet()) {
            ContactInfo contact = phoneNumberContactMap.get(phone);
            if (contact != null) {
                ConferenceContactInfo contactInfo = new ConferenceContactInfo();
                contactInfo.setContactId(contact.getId());
                contactInfo.setDisplayName(contact.getDisplayName());
                contactInfo.setPhoneNumbers(contact.getPhoneNumbers());
                // For chosen contacts the map key is the dialled number, so it is stored as both
                // the id and the number.
                contactInfo.setPhoneNumberId(phone);
                contactInfo.setPhoneNumber(phone);
                selectedContacts.add(contactInfo);
            }
        }

        refreshParticipants();
    }

    @Override
    public void onClick(View view) {

        // Both branches show the loading dialog and then start an asynchronous request whose
        // listener dismisses it.
        if (view.getId() == R.id.btn_save_call) {
            loadingDialog.show(getFragmentManager(), "");
            // The back key cannot close the dialog here while the group is created and the meeting
            // request that follows it runs.
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.audio_conference_creating_group));
            List<String> memberIds = new ArrayList<>();
            for (ConferenceContactInfo contactInfo : selectedContacts) {
                memberIds.add(contactInfo.getContactId());
            }
            // the current user is not passed as a group member
            memberIds.remove(Api.getApiAuth().getMyContactInfo().getId());
            // The contacts API derives the group name from the member ids; with the user plus two
            // chosen contacts, two ids reach it.
            String groupName = Api.getApiContacts().generalGroupName(memberIds);
            Api.getApiContacts().createGroup(groupName, memberIds, createGroupListener);
        } else if (view.getId() == R.id.btn_direct_call) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.showLoading(
                    getString(R.string.conference_configuration_saving_and_calling));
            // The payload is config plus contact2NumberInfos, where each entry holds one contact
            // id and a one-element phone list; unlike the group member list, the current user is
            // included.
            JsonObject jsonParams = new JsonObject();
            List<StartConferenceContactInfo> startConferenceContactInfoList = new ArrayList<>();
            for (ConferenceContactInfo contactInfo : selectedContacts) {
                StartConferenceContactInfo startConferenceContactInfo = new StartConferenceContactInfo();
                startConferenceContactInfo.setId(contactInfo.getContactId());
                List<String> phoneNumberList = new ArrayList<>();
                phoneNumberList.add(contactInfo.getPhoneNumber());
                startConferenceContactInfo.setPhoneNums(phoneNumberList);
                startConferenceContactInfoList.add(startConferenceContactInfo);
            }
            // The explicit TypeToken gives Gson the list's element type, so the result converts to
            // a JsonArray.
            JsonArray jsonArray = new Gson().toJsonTree(startConferenceContactInfoList,
                    new TypeToken<List<StartConferenceContactInfo>>() {

                    }.getType()).getAsJsonArray();
            jsonParams.addProperty("config",
                    ConferenceConfigurationInfo.generalConferenceConfig());
            jsonParams.add("contact2NumberInfos", jsonArray);
            Api.getApiAudioConference().startNoGroupConference(jsonParams.toString(), noGroupConferenceListener);
        }
    }

    /**
     * Replaces the adapter contents with selectedContacts and updates the count text; for the user
     * plus two contacts it shows 3. It runs after every change to the list.
     */
    final void refreshParticipants() {
        participantsAdapter.clearItems();
        participantsAdapter.addParticipants(selectedContacts);
        participantsAdapter.notifyDataSetChanged();
        memberCountView.setText(String.format(getString(R.string.audio_conference_parricepants_count),
                selectedContacts.size()));
    }

    /**
     * Handles the createGroup reply: status code 0 means success, and info is then cast to
     * NiuxinGroupInfo. The new group is cached, and a meeting is held only if no conference id is
     * recorded for that group; otherwise the user is told it is in use.
     */
    private final OnRequestResultListener createGroupListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null && 0 == info.status.code) {
                NiuxinGroupInfo groupInfo = (NiuxinGroupInfo) info;
                GroupInfoIfShow showGroupInfo = new GroupInfoIfShow();
                showGroupInfo.setId(groupInfo.data.id);
                showGroupInfo.setName(groupInfo.data.name);
                showGroupInfo.setContactIds(groupInfo.data.contactIds);
                // Works on a new list, putting the new group at index 0 before handing the list to
                // setGroupInfo.
                List<GroupInfoIfShow> groups = new ArrayList<>(
                        Api.getApiContacts().getGroupInfo());
                groups.add(0, showGroupInfo);
                Api.getApiContacts().setGroupInfo(groups, false);
                if (TextUtils.isEmpty(
                        Api.getApiAudioConference().getAudioConferenceId(showGroupInfo.getId()))) {
                    loadingDialog.showLoading(
                            getString(R.string.conference_configuration_saving_and_calling));
                    JsonObject jsonParams = new JsonObject();
                    List<StartConferenceContactInfo> startConferenceContactInfoList =
                            new ArrayList<>();
                    // Builds the same payload as the no-group path, including the current user,
                    // but sends it with the new group's id.
                    for (ConferenceContactInfo contactInfo : selectedContacts) {
                        StartConferenceContactInfo startConferenceContactInfo =
                                new StartConferenceContactInfo();
                        startConferenceContactInfo.setId(contactInfo.getContactId());
                        List<String> phoneNumberList = new ArrayList<>();
                        phoneNumberList.add(contactInfo.getPhoneNumber());
                        startConferenceContactInfo.setPhoneNums(phoneNumberList);
                        startConferenceContactInfoList.add(startConferenceContactInfo);
                    }
                    JsonArray jsonArray = new Gson().toJsonTree(startConferenceContactInfoList,
                            new TypeToken<List<StartConferenceContactInfo>>() {

                            }.getType()).getAsJsonArray();
                    jsonParams.addProperty("config",
                            ConferenceConfigurationInfo.generalConferenceConfig());
                    jsonParams.add("contact2NumberInfos", jsonArray);
                    Api.getApiAudioConference()
                            .holdVoiceMeeting(showGroupInfo.getId(), jsonParams.toString(),
                                    startConferenceListener);
                } else {
                    // The dialog is dismissed on every exit path, since no further request
                    // follows.
                    loadingDialog.dismissAllowingStateLoss();
                    UiUtils.showCenterToast(
                            getString(R.string.audio_conference_using));
                }
            } else {
                loadingDialog.dismissAllowingStateLoss();
                UiUtils.showCenterToast(
                        getString(R.string.audio_conference_create_conference_fail));
            }
        }
    };

    /**
     * Runs after holdVoiceMeeting; on status 0 it stores the conference id against its group id
     * through addConferenceId, then opens the conference screen for that group.
     */
    private final OnRequestResultListener startConferenceListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            // Dismissed first, so the dialog closes on success and on failure alike.
            loadingDialog.dismissAllowingStateLoss();
            if (info != null && 0 == info.status.code) {
                NiuxinCreateConferenceInfo createInfo = (NiuxinCreateConferenceInfo) info;
                NiuxinCreateConferenceInfo.ConferenceInfo conferenceInfo =
                        createInfo.data;
                String conferenceId = conferenceInfo.id;
                String groupId = conferenceInfo.groupId;
                Api.getApiAudioConference().addConferenceId(groupId, conferenceId);
                Router.startConferenceActivity(groupId, true);
            } else {
                UiUtils.showCenterToast(
                        getString(R.string.conference_configuration_call_fail));
            }
        }
    };

    /**
     * Reads the conference id from the response body itself rather than from info, then passes it
     * to AudioConferenceByConfigurationActivity as the conferenceId extra. A null response with a
     * success status still shows the failure toast.
     */
    private final OnRequestResultListener noGroupConferenceListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            loadingDialog.dismissAllowingStateLoss();
            if (info != null && 0 == info.status.code) {
                if (response != null) {
                    // the raw response body is decoded before it is parsed as JSON
                    String jsonData = ApiKeyCipher.decrypt(response.getResult());
                    JsonObject object = (JsonObject) new JsonParser().parse(jsonData);
                    // Expects a top-level data object holding a string id.
                    JsonObject data = object.get("data").getAsJsonObject();
                    String conferenceId = data.get("id").getAsString();
                    Log.d(logTag, "onResult: conferenceId = " + conferenceId);
                    logger.debug("start no group conference success, the conferenceId = " + conferenceId);
                    Intent intent = new Intent(AudioConferenceParticipantsListActivity.this, AudioConferenceByConfigurationActivity.class);
                    intent.putExtra("conferenceId", conferenceId);
                    startActivity(intent);
                } else {
                    UiUtils.showCenterToast(
                            getString(R.string.conference_configuration_call_fail));
                }
            } else {
                UiUtils.showCenterToast(
                        getString(R.string.conference_configuration_call_fail));
            }
        }
    };

    /**
     * Created with the activity instance before onCreate runs; the listener touches the activity's
     * views only at click time.
     */
    private final View.OnClickListener removeClickListener = new RemoveContactClickListener(this);
}
