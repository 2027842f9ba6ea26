/*
 * Builds one RequestBean per conference call and enqueues it, wrapped in RetryEncryptNetRequest,
 * on the shared NetRequestQueue. Callers get results only through the OnRequestResultListener they
 * pass in. Every method fills the bean the same way: the verb string goes into setUrl, any body
 * into setPath and the endpoint path into setTag, so code that reads these beans must follow that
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
    public void muteMembers(String str, OnRequestResultListener onRequestResultListener, String... strArr) {
        // Each id becomes a JSON string element, e.g. ids a and b give ["a","b"].
        JsonArray jsonArray = new JsonArray();
        for (String str2 : strArr) {
            jsonArray.add(new JsonPrimitive(str2));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("POST");
        requestBean.setPath(jsonArray.toString());
        requestBean.setTag("/nuas/api/v1/conferences/" + str + "/mute_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * DELETE with no body; the conference id is the last path segment.
     */
    public void deleteConference(String str, OnRequestResultListener onRequestResultListener) {
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("DELETE");
        requestBean.setTag("/nuas/api/v1/conferences/" + str);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Same path and body shape as muteMembers, sent with DELETE.
     */
    public void unmuteMembers(String str, OnRequestResultListener onRequestResultListener, String... strArr) {
        JsonArray jsonArray = new JsonArray();
        for (String str2 : strArr) {
            jsonArray.add(new JsonPrimitive(str2));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("DELETE");
        requestBean.setPath(jsonArray.toString());
        requestBean.setTag("/nuas/api/v1/conferences/" + str + "/mute_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    public void isolateMembers(String str, OnRequestResultListener onRequestResultListener, String... strArr) {
        // Arrays.toString gives text such as [a, b] with no quotes, unlike the JSON arrays of the
        // other member calls, and the reply is parsed as NiuxinCreateConferenceInfo.
        String arrays = Arrays.toString(strArr);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("POST");
        requestBean.setPath(arrays);
        requestBean.setTag("/nuas/api/v1/conferences/" + str + "/isolate_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Same body and path as isolateMembers, sent with DELETE.
     */
    public void unisolateMembers(String str, OnRequestResultListener onRequestResultListener, String... strArr) {
        String arrays = Arrays.toString(strArr);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("DELETE");
        requestBean.setPath(arrays);
        requestBean.setTag("/nuas/api/v1/conferences/" + str + "/isolate_members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    public void createConference(String str, OnRequestResultListener onRequestResultListener) {
        // Body is a JSON object with one groupId field, e.g. group g1 gives {"groupId":"g1"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", str);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("POST");
        requestBean.setPath(jsonObject.toString());
        requestBean.setTag("/nuas/api/v1/conferences");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * DELETE on the members path with a JSON array of ids; addMembers POSTs the same shape to the
     * same path.
     */
    public void removeMembers(String str, OnRequestResultListener onRequestResultListener, String... strArr) {
        JsonArray jsonArray = new JsonArray();
        for (String str2 : strArr) {
            jsonArray.add(new JsonPrimitive(str2));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("DELETE");
        requestBean.setPath(jsonArray.toString());
        requestBean.setTag("/nuas/api/v1/conferences/" + str + "/members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * The caller's string is sent as the body unchanged, so the caller supplies the whole
     * serialized payload; the path carries no id.
     */
    public void createConferenceWithoutGroup(String str, OnRequestResultListener onRequestResultListener) {
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("POST");
        requestBean.setPath(str);
        requestBean.setTag("/nuas/api/v1/conferences/no_group");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * GET with no body; the listener receives a NiuxinResultInfo.
     */
    public void getMemberStatus(String str, OnRequestResultListener onRequestResultListener) {
        String str2 = "/nuas/api/v1/conferences/" + str + "/memeber_status";
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("GET");
        requestBean.setTag(str2);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Reads configuration with GET; updateConferenceConfiguration POSTs to this same path, and
     * both parse NiuxinConferenceConfigurationInfo.
     */
    public void getConferenceConfiguration(String str, OnRequestResultListener onRequestResultListener) {
        String str2 = "/nuas/api/v1/conferences/configuration/info/" + str;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinConferenceConfigurationInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("GET");
        requestBean.setTag(str2);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * POSTs the ids as a JSON array; an empty varargs call sends [].
     */
    public void addMembers(String str, OnRequestResultListener onRequestResultListener, String... strArr) {
        JsonArray jsonArray = new JsonArray();
        for (String str2 : strArr) {
            jsonArray.add(new JsonPrimitive(str2));
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("POST");
        requestBean.setPath(jsonArray.toString());
        requestBean.setTag("/nuas/api/v1/conferences/" + str + "/members");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * POSTs str2 as the body to a configeration path, which differs from the path the get and
     * update calls use, and parses the reply as NiuxinCreateConferenceInfo.
     */
    public void setConferenceConfiguration(String str, String str2, OnRequestResultListener onRequestResultListener) {
        String str3 = "/nuas/api/v1/conferences/configeration/" + str;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinCreateConferenceInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("POST");
        requestBean.setPath(str2);
        requestBean.setTag(str3);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * POSTs a caller-serialized body to the path that getConferenceConfiguration reads.
     */
    public void updateConferenceConfiguration(String str, String str2, OnRequestResultListener onRequestResultListener) {
        String str3 = "/nuas/api/v1/conferences/configuration/info/" + str;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinConferenceConfigurationInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setUrl("POST");
        requestBean.setPath(str2);
        requestBean.setTag(str3);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
}
