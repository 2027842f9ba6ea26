/*
 * Builds one RequestBean per conference call and enqueues it, wrapped in RetryEncryptNetRequest,
 * on the shared NetRequestQueue. Callers get results only through the OnRequestResultListener they
 * pass in. Every method fills the bean the same way: the verb string goes into setMethod, any body
 * into setBody and the endpoint path into setUrl, so code that reads these beans must follow that
 * mapping. Ids are joined into paths by string concatenation, so a null id becomes the text null
 * inside the path. Member lists travel as JSON string arrays, except in the isolate calls, which
 * send Arrays.toString output.
 */
package com.taltanix.audioconference.request;

import app.net.callback.NetRequestQueue;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.mpublic.net.bean.NiuxinConferenceConfigurationInfo;
import com.taltanix.mpublic.net.bean.NiuxinCreateConferenceInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;

import org.slf4j.LoggerFactory;

public class ConferenceApi {
    private static ConferenceApi instance = null;
    private static final String TAG;

    static {
        LoggerFactory.getLogger(ConferenceApi.class);
        TAG = ConferenceApi.class.getName();
    }

    private ConferenceApi() {
    }

    /**
     * Lazy creation without locking; the instance has no fields and only builds requests.
     */
    public static ConferenceApi getInstance() {
        if (instance == null) {
            instance = new ConferenceApi();
        }
        return instance;
    }

    /**
     * POSTs the member ids to the mute_members path; unmuteMembers sends the same body with
     * DELETE, so only the verb tells mute from unmute.
     */
    public void muteMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... memberNumbers) {
        // Each id becomes a JSON string element, e.g. ids a and b give ["a","b"].
        JsonArray jsonArray = new JsonArray();
        for (String memberNumber : memberNumbers) {
            jsonArray.add(new JsonPrimitive(memberNumber));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(jsonArray.toString());
        requestBean.setUrl("/nuas/api/v1/conferences/" + conferenceId + "/mute_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * DELETE with no body; the conference id is the last path segment.
     */
    public void deleteConference(String conferenceId, OnRequestResultListener onRequestResultListener) {
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setUrl("/nuas/api/v1/conferences/" + conferenceId);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Same path and body shape as muteMembers, sent with DELETE.
     */
    public void unmuteMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... memberNumbers) {
        JsonArray jsonArray = new JsonArray();
        for (String memberNumber : memberNumbers) {
            jsonArray.add(new JsonPrimitive(memberNumber));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setBody(jsonArray.toString());
        requestBean.setUrl("/nuas/api/v1/conferences/" + conferenceId + "/mute_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    public void isolateMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... memberNumbers) {
        // Arrays.toString gives text such as [a, b] with no quotes, unlike the JSON arrays of the
        // other member calls, and the reply is parsed as NiuxinCreateConferenceInfo.
        String arrays = Arrays.toString(memberNumbers);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(arrays);
        requestBean.setUrl("/nuas/api/v1/conferences/" + conferenceId + "/isolate_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Same body and path as isolateMembers, sent with DELETE.
     */
    public void unisolateMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... memberNumbers) {
        String arrays = Arrays.toString(memberNumbers);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setBody(arrays);
        requestBean.setUrl("/nuas/api/v1/conferences/" + conferenceId + "/isolate_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    public void createConference(String groupId, OnRequestResultListener onRequestResultListener) {
        // Body is a JSON object with one groupId field, e.g. group g1 gives {"groupId":"g1"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(jsonObject.toString());
        requestBean.setUrl("/nuas/api/v1/conferences");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * DELETE on the members path with a JSON array of ids; addMembers POSTs the same shape to the
     * same path.
     */
    public void removeMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... memberNumbers) {
        JsonArray jsonArray = new JsonArray();
        for (String memberNumber : memberNumbers) {
            jsonArray.add(new JsonPrimitive(memberNumber));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setBody(jsonArray.toString());
        requestBean.setUrl("/nuas/api/v1/conferences/" + conferenceId + "/members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * The caller's string is sent as the body unchanged, so the caller supplies the whole
     * serialized payload; the path carries no id.
     */
    public void createConferenceWithoutGroup(String requestJson, OnRequestResultListener onRequestResultListener) {
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(requestJson);
        requestBean.setUrl("/nuas/api/v1/conferences/no_group");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * GET with no body; the listener receives a NiuxinResultInfo.
     */
    public void getMemberStatus(String conferenceId, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/conferences/" + conferenceId + "/memeber_status";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Reads configuration with GET; updateConferenceConfiguration POSTs to this same path, and
     * both parse NiuxinConferenceConfigurationInfo.
     */
    public void getConferenceConfiguration(String conferenceId, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/conferences/configuration/info/" + conferenceId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinConferenceConfigurationInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * POSTs the ids as a JSON array; an empty varargs call sends [].
     */
    public void addMembers(String conferenceId, OnRequestResultListener onRequestResultListener, String... memberNumbers) {
        JsonArray jsonArray = new JsonArray();
        for (String memberNumber : memberNumbers) {
            jsonArray.add(new JsonPrimitive(memberNumber));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(jsonArray.toString());
        requestBean.setUrl("/nuas/api/v1/conferences/" + conferenceId + "/members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * POSTs configJson as the body to a configeration path, which differs from the path the get and
     * update calls use, and parses the reply as NiuxinCreateConferenceInfo.
     */
    public void setConferenceConfiguration(String groupId, String configJson, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/conferences/configeration/" + groupId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(configJson);
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * POSTs a caller-serialized body to the path that getConferenceConfiguration reads.
     */
    public void updateConferenceConfiguration(String conferenceId, String configJson, OnRequestResultListener onRequestResultListener) {
        String path = "/nuas/api/v1/conferences/configuration/info/" + conferenceId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinConferenceConfigurationInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(configJson);
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
}
