/*
 * Central entry point for video conference operations. It is a lazily created singleton that
 * forwards conference and member requests to ConferenceApi, keeps in-memory conference info and
 * member states per conference ID, and stores member selections per group in the default
 * SharedPreferences. Starting a conference reads those saved member states, then builds a JSON
 * creation request from the stored stream configurations and settings and hands it to
 * ConferenceApi.createConference. Server results come back only through the
 * OnRequestResultListener passed in, except for inviteContacts, which uses its own toast-showing
 * listener.
 */
package com.taltanix.videoconference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.ChooseContactsAndDevicesInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceConfig;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.videoconference.data.ConferenceApi;
import com.taltanix.videoconference.impl.VideoConferenceApiImpl;
import com.koushikdutta.ion.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoConferenceManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(VideoConferenceManager.class);
    private static VideoConferenceManager instance;
    /**
     * Values are removed by takePendingString, so each one can be taken only once.
     */
    private Map<String, String> pendingStrings = new HashMap<>();
    /**
     * Keyed by conference ID. It is filled by putConferenceInfo and read or removed by
     * getConferenceInfo and removeConferenceInfo.
     */
    private Map<String, NiuxinCreateVideoConferenceInfo.VideoConferenceInfo> conferenceInfos = new HashMap<>();
    /**
     * Member state lists per conference ID. putMemberStates stores the caller's list reference as
     * given, and removeMemberStates hands it back and forgets it.
     */
    private Map<String, List<VideoConferenceMemberStateItem>> memberStates = new HashMap<>();

    private VideoConferenceManager() {

    }

    Boolean started = false;

    /**
     * Created on the first call and shared afterwards, so every caller sees the same maps.
     */
    public static VideoConferenceManager getInstance() {
        if (instance == null) {
            instance = new VideoConferenceManager();
        }
        return instance;
    }

    /**
     * Returns null when no info was stored for key.
     */
    public NiuxinCreateVideoConferenceInfo.VideoConferenceInfo removeConferenceInfo(String key) {
        return conferenceInfos.remove(key);
    }

    public List<VideoConferenceMemberStateItem> removeMemberStates(String key) {
        return memberStates.remove(key);
    }


    /**
     * Sends the single contactId to ConferenceApi.removeMembers wrapped in a one-element array. The
     * outcome arrives at listener.
     */
    public void removeMember(String conferenceId, String contactId, OnRequestResultListener listener) {
        ConferenceApi.getInstance().removeMembers(conferenceId, listener, new String[]{contactId});
    }

    /**
     * Forwards to ConferenceApi.removeGagMembers with the contactId as is.
     */
    public void ungagMember(String conferenceId, String contactId, OnRequestResultListener listener) {
        ConferenceApi.getInstance().removeGagMembers(conferenceId, listener, contactId);
    }

    public NiuxinCreateVideoConferenceInfo.VideoConferenceInfo getConferenceInfo(String conferenceId) {
        return conferenceInfos.get(conferenceId);
    }

    /**
     * Forwards to ConferenceApi.removeMuteMembers.
     */
    public void unmuteMember(String conferenceId, String contactId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().removeMuteMembers(conferenceId, resultListener, contactId);
    }

    /**
     * Wraps contactId in a one-element array for ConferenceApi.removeMembers.
     */
    public void removeNumber(String conferenceId, String contactId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().removeMembers(conferenceId, resultListener, new String[]{contactId});
    }

    /**
     * Forwards to ConferenceApi.addGagMembers.
     */
    public void gagMember(String conferenceId, String contactId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().addGagMembers(conferenceId, resultListener, contactId);
    }

    public void endConference(String groupId, OnRequestResultListener listener) {
        ConferenceApi.getInstance().stopConference(groupId, listener);
    }


    /**
     * Conference details are fetched through ConferenceApi.getGroupDetail for the group ID.
     */
    public void queryConference(String groupId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().getGroupDetail(groupId, resultListener);
    }

    /**
     * Removes the entry as it reads it, so a second call with the same key returns null.
     */
    public String takePendingString(String key) {
        return pendingStrings.remove(key);
    }


    /**
     * Results go to inviteResultListener below, which only logs and shows toasts, so the caller
     * gets no callback.
     */
    public void inviteContacts(String groupId, List<ChooseContactsAndDevicesInfo> memberIds) {

        ConferenceApi.getInstance().inviteContacts(groupId, inviteResultListener, memberIds);
    }

    /**
     * Treats a non-null result with status code 0 as success. Anything else, including a null
     * resultInfo, logs the failure and shows a failure toast.
     */
    OnRequestResultListener inviteResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
            if (resultInfo != null && resultInfo.status.code == 0) {
                UiUtils.showToast("已发起会议邀请");
            } else {
                // With a null resultInfo, the message falls back to the fixed unknown-error text
                // instead of reading status.desc.
                String msg = "add contact to conference fail:" + (resultInfo == null ? "unknown error, maybe network error" : resultInfo.status.desc);
                LOGGER.error("入会失败 : " + msg);
                Log.i("tiaoshi", "入会失败 : " + msg);
                UiUtils.showToast("入会失败");
            }
        }
    };


    /**
     * Deletes the same GROUP_CONFIG:<groupId> entry that saveMemberStates writes and
     * getSavedMemberStates reads. commit writes synchronously, and any exception is logged rather
     * than thrown.
     */
    public void removeConfig(String groupId, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String key = "GROUP_CONFIG:" + groupId;
        try {
            preferences.edit().remove(key).commit();
        } catch (Exception e) {
            Log.e("VideoConferenceManager", "remove config throw out an exception,groupId = " + groupId, e);
        }
    }

    /**
     * Replaces any earlier info for the same conference ID.
     */
    public void putConferenceInfo(String conferenceId, NiuxinCreateVideoConferenceInfo.VideoConferenceInfo conferenceInfo) {
        conferenceInfos.put(conferenceId, conferenceInfo);
    }


    /**
     * Sends the chosen entries through ConferenceApi.inviteDevices, with results going to the
     * caller's listener.
     */
    public void addContacts(String groupId, List<ChooseContactsAndDevicesInfo> memberIds, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().inviteDevices(groupId, resultListener, memberIds);

    }

    public void putMemberStates(String conferenceId, List<VideoConferenceMemberStateItem> memberStates) {
        this.memberStates.put(conferenceId, memberStates);
    }

    /**
     * Member status is requested from the server through ConferenceApi.getMembersStatus. This does
     * not read the memberStates map.
     */
    public void queryMembers(String conferenceId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().getMembersStatus(conferenceId, resultListener);
    }

    /**
     * Callers must pass a non-null resultListener, because the early exits below call it with a
     * null result and info.
     */
    public void startVideoConference(String groupId, OnRequestResultListener resultListener, Context context, List<ChooseContactsAndDevicesInfo> memberIds) {
        Log.i("", "startVideoConference");

        // A null group ID ends the call before any request and reports onResult(null, null).
        if (groupId == null) {
            resultListener.onResult(null, null);
            return;
        }
        if (memberIds == null) {

        } else {
            resultListener.onResult(null, null);
            return;
        }
        // The saved member states only feed the log output below. All three branches end in the
        // same createConference call, with JSON from buildConfigJson, whether or not anything was
        // saved.
        List<VideoConferenceMemberStateItem> VideoConferenceMemberStateItemList = getSavedMemberStates(groupId, context);
        if (VideoConferenceMemberStateItemList != null) {
            Log.i("tiaoshi", "config.size()：" + VideoConferenceMemberStateItemList.size());
            if (VideoConferenceMemberStateItemList.size() > 0) {
                for (VideoConferenceMemberStateItem item : VideoConferenceMemberStateItemList) {
                    Log.i("tiaoshi", "姓名：" + item.getName());
                    List<ContactInfo.PhoneNumberInfo> phoneNumberInfoList = item.selectList;
                    if (phoneNumberInfoList != null) {
                        if (phoneNumberInfoList.size() > 0) {
                            for (ContactInfo.PhoneNumberInfo phoneNumberInfo : item.selectList) {
                                // PhoneNumType.getType maps the stored type to an enum. Only
                                // mobile and work numbers get their own log label.
                                switch (PhoneNumType.getType(phoneNumberInfo.getType())) {
                                    case PRE_MOBILEPHONE:
                                        Log.i("tiaoshi", "手机号码：" + phoneNumberInfo.number);

                                        break;
                                    case PRE_WORK:
                                        Log.i("tiaoshi", "座机号码：" + phoneNumberInfo.number);
                                        break;
                                    default:
                                        Log.i("tiaoshi", "其他号码：" + phoneNumberInfo.number);

                                        break;
                                }
                            }
                        } else {
                            Log.i("tiaoshi", "无号码选中1");
                        }
                    } else {
                        Log.i("tiaoshi", "无号码选中2");
                    }
                }

                ConferenceApi.getInstance().createConference(groupId, resultListener, buildConfigJson(groupId, context));
            } else {
                Log.i("tiaoshi", "无配置信息1");
                ConferenceApi.getInstance().createConference(groupId, resultListener, buildConfigJson(groupId, context));
            }
        } else {
            Log.i("tiaoshi", "无配置信息2");
            ConferenceApi.getInstance().createConference(groupId, resultListener, buildConfigJson(groupId, context));
        }
    }


    /**
     * Builds the creation JSON by string concatenation. groupName comes from a linear scan of the
     * contact module's groups: the last matching ID wins, and with no match it stays empty. Each
     * call puts a new random UUID in VideoConferenceID.
     */
    public String buildConfigJson(String groupId, Context context) {
        String groupName = "";
        List<GroupInfoIfShow> sdkGroups = Api.getApiContacts().getGroupInfo();
        for (GroupInfoIfShow groupInfo : sdkGroups) {
            if (groupInfo.getId().equals(groupId)) {
                groupName = groupInfo.getName();
            }
        }
        String mainStreamString = "";
        String subStreamString = "";
        // Main configs fall back to the store's four presets when nothing is saved. Auxiliary ones
        // fall back to an empty list, which yields "SubVideoConfigs":[].
        List<VideoConferenceConfig> videoConferenceConfigs = VideoConferenceConfigStore.getInstance().getConfigs(VideoConferenceApiImpl.MAIN_CONFIGS);
        List<VideoConferenceConfig> videoConferenceVicConfigs = VideoConferenceConfigStore.getInstance().getConfigs(VideoConferenceApiImpl.AUXILIARY_CONFIGS);
        // first suppresses the comma before the first object, so two configs give {...},{...} with
        // no leading or trailing comma. It is reset before the second loop.
        Boolean first = true;
        if (videoConferenceConfigs.size() > 0) {
            for (VideoConferenceConfig videoConferenceConfig : videoConferenceConfigs) {
                if (first) {
                    first = false;
                } else {
                    mainStreamString += ",";
                }
                mainStreamString += "{\"EVideoFormat\":" + videoConferenceConfig.geteVideoFormat();
                mainStreamString += ",\"EVideoProtocol\":" + videoConferenceConfig.geteVideoProtocol();
                // Frame and bit rates are strings inserted without quotes, so they form JSON
                // numbers only when the stored text is numeric; for example, "25" becomes 25.
                mainStreamString += ",\"EFrameRate\":" + videoConferenceConfig.geteFrameRate();
                mainStreamString += ",\"EBitRate\":" + videoConferenceConfig.geteBitRate() + "}";
            }
        }

        first = true;
        if (videoConferenceVicConfigs.size() > 0) {

            for (VideoConferenceConfig vicConfig : videoConferenceVicConfigs) {
                if (first) {
                    first = false;
                } else {
                    subStreamString += ",";
                }
                subStreamString += "{\"EVideoFormat\":" + vicConfig.geteVideoFormat();
                subStreamString += ",\"EVideoProtocol\":" + vicConfig.geteVideoProtocol();
                subStreamString += ",\"EFrameRate\":" + vicConfig.geteFrameRate();
                subStreamString += ",\"EBitRate\":" + vicConfig.geteBitRate() + "}";
            }
        }
        // Boolean.parseBoolean yields true only for the text true, in any letter case. A missing
        // or other value turns auto screen off.
        boolean isAutoScreen = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_AUTO_SCREEN));

        return "{\"VideoConferenceID\":\"" + UUID.randomUUID().toString() + "\",\"VideoConferenceName\":\"" + groupName + "\",\"IsMuteJoinConference\":false,\"IsAutoReInvite\":false,\"Password\":\"\",\"IsAutoSelectedNumber\":true,\"Number\":null,\"IsAutoScreen\":" + isAutoScreen + ",\"VideoConferenceScreenType\":4,\"MainVideoConfigs\":[" + mainStreamString + "]," +
                "\"SubVideoConfigs\":[" + subStreamString + "],\"RecallConfig\":null,\"NumberList\":null,\"ownerPassword\":\"\",\"record\":true}";
    }

    /**
     * Forwards to ConferenceApi.stopConference and returns true at once, before the listener is
     * called, so the return value carries no result.
     */
    public boolean stopConference(String conferenceId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().stopConference(conferenceId, resultListener);
        return true;
    }

    /**
     * Forwards to ConferenceApi.addMuteMembers with the contactId.
     */
    public void muteMember(String conferenceId, String contactId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().addMuteMembers(conferenceId, resultListener, contactId);
    }

    public void addMembers(String groupId, List<ChooseContactsAndDevicesInfo> memberNumbers, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().inviteContacts(groupId, resultListener, memberNumbers);

    }

    /**
     * Forwards all three values to ConferenceApi.transferOwner.
     */
    public void transferOwner(String conferenceId, String conferencePwd, String contactId, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().transferOwner(conferenceId, conferencePwd, contactId, resultListener);
    }


    /**
     * Returns null when there is no preferences object, no stored entry under
     * GROUP_CONFIG:<groupId>, or when deserializing fails; unlike the config store, it supplies no
     * default list. The stored value is Base64 text of a Java-serialized list, as written by
     * saveMemberStates.
     */
    public List<VideoConferenceMemberStateItem> getSavedMemberStates(String groupId, Context context) {
        List<VideoConferenceMemberStateItem> resultList = null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences == null) {
            return resultList;
        }

        final String key = "GROUP_CONFIG:" + groupId;
        String configString = preferences.getString(key, "");
        if (configString.length() > 0) {
            byte[] base64Bytes = Base64.decode(configString, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so element types are only checked when the caller reads
                // the elements.
                resultList = (List<VideoConferenceMemberStateItem>) ois.readObject();
                System.out.println("aaaaaaaaaa-----------------从保存信息获取联系人数据");
                ois.close();
                bais.close();
            } catch (StreamCorruptedException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return resultList;
    }

    /**
     * Serializes the whole list, Base64-encodes it and commits it synchronously under the group
     * key, replacing any earlier value. The elements must be Serializable; otherwise an
     * IOException is logged and nothing is stored.
     */
    public void saveMemberStates(String groupId, Context context, List<VideoConferenceMemberStateItem> memberStates) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String key = "GROUP_CONFIG:" + groupId;
        if (preferences != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(memberStates);
                String s = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                preferences.edit().putString(key, s).commit();
                oos.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
                LOGGER.error(" saveConfig throw out an exception", e);
            }
        } else {
            LOGGER.error("saveConfig preferences尚未初始化");
        }

    }

    /**
     * Forwards to ConferenceApi.changeMemberNumber.
     */
    public void changeMemberNumber(String groupId, String conferenceMember, String number, OnRequestResultListener resultListener) {
        ConferenceApi.getInstance().changeMemberNumber(groupId, conferenceMember, number, resultListener);
    }
}
