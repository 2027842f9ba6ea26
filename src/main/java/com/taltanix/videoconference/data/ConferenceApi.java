/*
 * Builds the client's group video-conference requests. Each public method turns its arguments into
 * an endpoint path under /nuas/api/v1/video/conference and, where needed, a JSON body made with
 * Gson. It then fills a RequestBean and hands it to the shared NetRequestQueue, wrapped in a
 * RetryEncryptNetRequest. Every method uses the same pairing: the HTTP verb string goes to setMethod,
 * the body to setBody, the endpoint path to setUrl, and the reply type to setResultClass. Nothing
 * is returned, so the caller learns the outcome only through the OnRequestResultListener it passes
 * in. Apart from its single lazily created instance, the class holds no state.
 */
package com.taltanix.videoconference.data;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.mpublic.bean.ChooseContactsAndDevicesInfo;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.mpublic.bean.videoconference.NiuxinNoGroupConference;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.net.callback.NetRequestQueue;

import java.util.List;

public class ConferenceApi {
    /**
     * Set on the first getInstance call and never reset in this class; the private constructor
     * leaves getInstance as the only way to obtain an instance.
     */
    private static ConferenceApi instance;

    private ConferenceApi() {
    }

    public static ConferenceApi getInstance() {
        if (instance == null) {
            instance = new ConferenceApi();
        }
        return instance;
    }

    /**
     * Posts to the create path for the group, e.g. groupId "g7" gives
     * /nuas/api/v1/video/conference/create/g7. The body is {"config": conferenceName,
     * "contact2NumberInfos": []}, so the name travels under the key config and no contacts are
     * ever named at creation. The reply is parsed as NiuxinCreateVideoConferenceInfo, the same
     * type getGroupDetail uses.
     */
    public void createConference(String groupId, OnRequestResultListener onRequestResultListener,
                                 String conferenceName) {
        JsonArray contactArr = new JsonArray();
        JsonObject object = new JsonObject();
        object.addProperty("config", conferenceName);
        object.add("contact2NumberInfos", contactArr);
        String path = "/nuas/api/v1/video/conference/create/" + groupId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateVideoConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        // Throughout this class the verb goes through setMethod and the endpoint through setUrl,
        // while the JSON body goes through setBody; new calls should keep the same pairing.
        requestBean.setMethod("POST");
        requestBean.setBody(object.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Sends a POST with no body to <conferenceId>/frame; postFrameById is the same call with a
     * group id segment appended.
     */
    public void postFrame(String conferenceId, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/frame";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }


    /**
     * 结束会议
     */
    public void stopConference(String conferenceId, OnRequestResultListener onRequestResultListener) {
        // Sent as a DELETE with no body; the conference id is the last path segment, e.g. "c1"
        // gives .../conference/stop/c1.
        String path = "/nuas/api/v1/video/conference/stop/" + conferenceId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 移除与会者
     */
    public void removeMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... contactId) {
        // Each id becomes one JSON string in argument order, e.g. ("a", "b") gives ["a","b"], and
        // calling with no ids sends []. The array is carried as the body of a DELETE.
        JsonArray contactArr = new JsonArray();
        for (String id : contactId) {
            contactArr.add(new JsonPrimitive(id));
        }
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/members";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setBody(contactArr.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 更换与会者号码: the member keeps its place in the conference and is reached at number.
     */
    public void changeMemberNumber(String conferenceId, String conferenceMember, String number, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/members/" + conferenceMember;
        JsonObject object = new JsonObject();
        object.addProperty("number", number);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("PUT");
        requestBean.setBody(object.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 添加禁言成员
     */
    public void addGagMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... contactId) {
        // Shares its path with removeGagMembers and uses the same array body as removeMembers;
        // only the verb differs, with POST here and DELETE there.
        JsonArray contactArr = new JsonArray();
        for (String id : contactId) {
            contactArr.add(new JsonPrimitive(id));
        }
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/gag_members";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(contactArr.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 移除禁言成员
     */
    public void removeGagMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... contactId) {
        // Mirror of addGagMembers, with an identical path and body but sent as a DELETE.
        JsonArray contactArr = new JsonArray();
        for (String id : contactId) {
            contactArr.add(new JsonPrimitive(id));
        }
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/gag_members";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setBody(contactArr.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 添加静音成员
     */
    public void addMuteMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... contactId) {
        // Same pattern as addGagMembers, but aimed at the mute_members path; removeMuteMembers
        // sends the identical body as a DELETE.
        JsonArray contactArr = new JsonArray();
        for (String id : contactId) {
            contactArr.add(new JsonPrimitive(id));
        }
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/mute_members";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(contactArr.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 移除静音成员
     */
    public void removeMuteMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... contactId) {
        // Mirror of addMuteMembers, sent as a DELETE.
        JsonArray contactArr = new JsonArray();
        for (String id : contactId) {
            contactArr.add(new JsonPrimitive(id));
        }
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/mute_members";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setBody(contactArr.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 群会议详情
     */
    public void getGroupDetail(String groupId, OnRequestResultListener onRequestResultListener) {
        // Keyed by group id rather than conference id, and sent as a GET with no body. The reply
        // is parsed as NiuxinCreateVideoConferenceInfo, so it has the same shape as the
        // createConference reply.
        String path = "/nuas/api/v1/video/conference/group/" + groupId + "/detail";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateVideoConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 邀请用户到群会议
     */
    public void inviteContacts(String conferenceId, OnRequestResultListener onRequestResultListener, List<ChooseContactsAndDevicesInfo> list) {
        // The body comes from buildContactsJson, so each chosen entry carries its id together with
        // the phone numbers picked for it.
        JsonElement contactArr=buildContactsJson(list);
        String path = "/nuas/api/v1/video/conference/invite/" + conferenceId + "/contacts";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(contactArr.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Unlike inviteContacts, each entry is reduced to {"id": info.id, "type": info.type} and any
     * selected phone numbers are ignored. An empty list sends [], while a null list throws in the
     * for-each.
     */
    public void inviteDevices(String conferenceId, OnRequestResultListener onRequestResultListener, List<ChooseContactsAndDevicesInfo> list) {
        JsonArray arr=new JsonArray();
        for(ChooseContactsAndDevicesInfo info:list) {
            JsonObject object = new JsonObject();
            object.addProperty("id",info.id);
            object.addProperty("type",info.type);
            arr.add(object);
        }
        String path = "/nuas/api/v1/video/conference/invite/" + conferenceId + "/devices";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(arr.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * The path is <conferenceId>/frame/<groupId>, e.g. ("c1", listener, "g2") gives
     * .../conference/c1/frame/g2, and no body is set. The listener sits between the two ids in the
     * argument list.
     */
    public void postFrameById(String conferenceId, OnRequestResultListener onRequestResultListener,String groupId) {
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/frame/" + groupId;

        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }


    /**
     * 非群会议列表
     */
    public void getNoGroupConferences(String conferenceName, OnRequestResultListener onRequestResultListener) {
        // The name is handed to setBody as it is, not wrapped in a JSON object. The endpoint is
        // fixed and carries no id, and the reply is parsed as NiuxinNoGroupConference.
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinNoGroupConference.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(conferenceName);
        requestBean.setUrl("/nuas/api/v1/video/conferences/no_group");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 获取与会者状态
     */
    public void getMembersStatus(String conferenceId, OnRequestResultListener onRequestResultListener) {
        // Sent as a GET with no body, and the reply uses the generic NiuxinResultInfo rather than
        // a status-specific class.
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/members/status";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 添加直播
     */
    public void addLiveStream(String conferenceId,String mrl,String title, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/live";
        JsonObject object = new JsonObject();
        // Concatenating with "" turns a null mrl or title into the text "null" in the body,
        // instead of JSON null.
        object.addProperty("mrl", "" + mrl);
        object.addProperty("title", "" + title);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(object.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
    /**
     *移交主持人
     */
    public void transferOwner(String conferenceId,String conferencePwd,String contactId, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/video/conference/" + conferenceId + "/owner";
        JsonObject object = new JsonObject();
        // Unlike addLiveStream, the values are added unchanged, so Gson's addProperty writes a
        // null as JSON null.
        object.addProperty("conferencePwd", conferencePwd);
        object.addProperty("contactId", contactId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(object.toString());
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }


    /**
     * Produces one object per chosen entry, in list order, of the form {"id": info.id,
     * "phoneNums": [...]}, where phoneNums holds getNumber() of each item in selectList. For
     * example, contact "c1" with numbers "100" and "200" gives
     * {"id":"c1","phoneNums":["100","200"]}, and a contact with nothing selected gives
     * {"id":"c2","phoneNums":[]}.
     */
    private JsonArray buildContactsJson(List<ChooseContactsAndDevicesInfo> list) {
        JsonArray arr=new JsonArray();
        for(ChooseContactsAndDevicesInfo info:list) {
            List<ContactInfo.PhoneNumberInfo> members = info.selectList;
            //构建电话号码数组
            JsonArray arrPhones = new JsonArray();
            // A null or empty selectList skips the loop but keeps the entry, which is sent with an
            // empty phoneNums array.
            if (members != null && members.size() > 0) {
                for (ContactInfo.PhoneNumberInfo phone : members) {
                    JsonPrimitive primitive = new JsonPrimitive(phone.getNumber());
                    arrPhones.add(primitive);
                }
            }
            JsonObject object = new JsonObject();
            object.addProperty("id",info.id);
            object.add("phoneNums",arrPhones);
            arr.add(object);
        }
        return arr;
    }

}
