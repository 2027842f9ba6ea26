/*
 * Builds and sends the client's REST calls to the server under /nuas/api/v1. Each public method
 * fills a RequestBean (or an upload or download bean) with a result class, a listener, the HTTP
 * verb in its method field and the path in its url. It then dispatches the bean in one of two ways:
 * wrapped in RetryEncryptNetRequest and queued on the shared NetRequestQueue, or handed straight
 * to the HttpManager with an EncryptedHttpCallback. Callers obtain the single instance through
 * getInstance. They must call init before any method that reads the stored Context, namely
 * getSipInfo and the error path of downloadMultimediaFile.
 */
package com.taltanix.mpublic.api;

import android.content.Context;
import android.text.TextUtils;

import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.UploadFileInfo;
import com.taltanix.base.net.base.ProgressListener;
import com.taltanix.base.net.base.ResultCallback;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.UploadRequestBean;
import com.taltanix.base.net.base.DownloadRequestBean;
import com.taltanix.base.net.base.BatchUploadRequestBean;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.base.utils.NetworkUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.bean.IntercomGroupMsgListInfo;
import com.taltanix.mpublic.bean.IntercomSessionInfo;
import com.taltanix.mpublic.bean.LiveChannelInfoOld;
import com.taltanix.mpublic.bean.MultiMediaItem;
import com.taltanix.mpublic.bean.UploadInfo;
import com.taltanix.mpublic.bean.UploadTypeListInfo;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.net.bean.IntercomGroupMembersInfo;
import com.taltanix.mpublic.net.bean.NiuxinBatchUploadFileList;
import com.taltanix.mpublic.net.bean.NiuxinContactListInfo;
import com.taltanix.mpublic.net.bean.NiuxinEventInfo;
import com.taltanix.mpublic.net.bean.NiuxinRelatedEventInfo;
import com.taltanix.mpublic.net.bean.NiuxinEventListInfo;
import com.taltanix.mpublic.net.bean.NiuxinEventTypeListInfo;
import com.taltanix.mpublic.net.bean.NiuxinFilmTransferInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupListInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupMemberList;
import com.taltanix.mpublic.net.bean.NiuxinHeadPictureListInfo;
import com.taltanix.mpublic.net.bean.NiuxinImageInfo;
import com.taltanix.mpublic.net.bean.NiuxinLiveChannelInfo;
import com.taltanix.mpublic.net.bean.NiuxinLiveChannelSingleInfo;
import com.taltanix.mpublic.net.bean.NiuxinOrganizationListInfo;
import com.taltanix.mpublic.net.bean.NiuxinSsFileInfo;
import com.taltanix.mpublic.net.bean.NiuxinTaskFeedListInfo;
import com.taltanix.mpublic.net.bean.NiuxinTaskInfo;
import com.taltanix.mpublic.net.bean.NiuxinTaskListInfo;
import com.taltanix.mpublic.net.bean.NiuxinTopicListInfo;
import com.taltanix.mpublic.net.bean.SipInfoResult;
import com.taltanix.mpublic.net.listener.CreateGroupRequestResultListener;
import com.taltanix.mpublic.net.listener.ExitGroupRequestResultListener;
import com.taltanix.mpublic.net.listener.GetGroupListRequestResultListener;
import com.taltanix.sdk.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.net.callback.RetryDownloadCallback;
import app.net.callback.UploadCallback;
import app.net.callback.EncryptedHttpCallback;
import app.net.callback.NetRequestQueue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless request builder apart from the shared HttpManager and Context; every method returns
 * immediately and delivers its outcome only through the listener or callback it was given.
 */
public class ServerApi {

    /**
     * Written to only when encoding a download path fails in downloadMultimediaFile.
     */
    private static final Logger logger = LoggerFactory.getLogger(ServerApi.class);

    /**
     * Lazily created by getInstance on its first call and kept for the life of the process.
     */
    private static ServerApi instance;

    /**
     * Taken from HttpManager.getInstance() in the constructor; direct sends, uploads and downloads
     * all go through it, while queued requests bypass it.
     */
    private HttpManager requestClient;
    /**
     * Null until init runs; getSipInfo passes it to the network check and downloadMultimediaFile
     * uses it for the failure toast string.
     */
    private Context context;

    // 获取当前创建者下的所有组成员
    public void getGroupMembers(OnRequestResultListener listener, String groupId) {
        // request Url
        String url = "/nuas/api/v1/groups/" + groupId + "/contacts";

        // A new bean per call, so concurrent calls never share request state.
        RequestBean request = new RequestBean();
        // Tells the response handling which class to map the reply into; here a group member list.
        request.setResultClass(NiuxinGroupMemberList.class);
        request.setResultListener(listener);
        // The HTTP verb is stored through setMethod and the relative path through setUrl; every
        // method in this class follows that pairing.
        request.setMethod("GET");
        // Path segments are concatenated as-is with no URL encoding, so the groupId reaches the
        // path exactly as given.
        request.setUrl(url);

        // The queued route: the bean is wrapped in RetryEncryptNetRequest and handed to the
        // NetRequestQueue singleton rather than sent directly.
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    // 退出群组
    public void exitGroup(String groupName, String userId, OnRequestResultListener listener) {
        // The caller's listener is wrapped together with the group name, so the
        // ExitGroupRequestResultListener sees the result before or instead of the caller.
        ExitGroupRequestResultListener resultListener = new ExitGroupRequestResultListener(listener, groupName);
        // request Url
        String url = "/nuas/api/v1/groups/" + groupName + "/contacts/" + userId;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(resultListener);
        // DELETE with no body; the user to remove is identified only by the path.
        request.setMethod("DELETE");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取事件列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getEventList(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/event?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinEventListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取任务列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getTaskList(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/task?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinTaskListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取事件类型列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getEventTypeList(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/event/type?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinEventTypeListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取头像列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getHeadPictureList(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/headpicture?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinHeadPictureListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取事件
     *
     * @param eventUuid 事件id
     */
    public void getEvent(String eventUuid, OnRequestResultListener listener) {

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinRelatedEventInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        // The event uuid is appended directly as the last path segment, so a null uuid produces
        // the literal segment "null".
        request.setUrl("/nuas/api/v1/event/" + eventUuid);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 使用组织架构获取联系人列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getContactsWithOrganization(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/contacts_with_organization?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinContactListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取组织列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getOrganizationList(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/organization?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinOrganizationListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 取消一键隔离
     *
     * @param conferenceId 视频会议id
     */
    public void cancelOneClickIsolate(String conferenceId, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/video/conference/" + conferenceId + "/oneclick/isolate";

        // Same path as getOneClickIsolate; the verb alone (DELETE here, GET there) selects the
        // operation.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("DELETE");
        request.setUrl(url);

        // The direct route: the bean goes straight to HttpManager with an EncryptedHttpCallback
        // instead of through the queue, as do the other one-click, captcha, reset-password and
        // location-upload calls.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 获取任务
     *
     * @param id 任务id
     */
    public void getTask(String id, OnRequestResultListener listener) {

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinTaskInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        // The task id is the last path segment; getTaskProgress reuses the same prefix with
        // /progress appended.
        request.setUrl("/nuas/api/v1/task/" + id);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 删除对讲权限
     *
     * @param id 对讲权限id
     */
    public void deleteIntercomPower(String id, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/intercom/power/" + id;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("DELETE");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 创建事件
     *
     * @param object 事件json
     */
    public void createEvent(String object, OnRequestResultListener listener) {

        // No JSON is built here; the caller-supplied string is used as the request body unchanged.
        RequestBean request = new RequestBean();
        // The body travels in the body field, while the endpoint itself is set through setUrl.
        request.setBody(object);
        request.setResultClass(NiuxinEventInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        // The path keeps its trailing slash; createGroup posts to a path ending the same way.
        request.setUrl("/nuas/api/v1/event/");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取任务进度列表
     *
     * @param id 任务id
     */
    public void getTaskProgress(String id, OnRequestResultListener listener) {

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinTaskFeedListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl("/nuas/api/v1/task/" + id + "/progress");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取位置
     *
     * @param deviceId 设备id列表名
     */
    public void getLocations(String deviceId, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/locations?device_ids=" + deviceId;

        RequestBean request = new RequestBean();
        request.setResultClass(EndLoactionInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取头像
     *
     * @param id 头像id
     */
    public void getHeadPicture(String id, OnRequestResultListener listener) {

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinImageInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl("/nuas/api/v1/headpicture/" + id);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 电话号码
     */
    public void getCaptcha(String phoneNumber, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/unauth/captcha/" + phoneNumber;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        // Sent directly instead of queued, like the other unauth calls that run before a normal
        // session exists.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 创建组
     *
     * @param object 组用户名列表
     */
    public void createGroup(String object, OnRequestResultListener listener) {
        // Wraps the caller's listener so group-creation handling in
        // CreateGroupRequestResultListener runs on the result.
        CreateGroupRequestResultListener createGroupListener = new CreateGroupRequestResultListener(listener);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinGroupInfo.class);
        request.setResultListener(createGroupListener);
        request.setMethod("POST");
        // The caller's string is posted as the body without validation.
        request.setBody(object);
        request.setUrl("/nuas/api/v1/groups/");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取电话号码验证码
     *
     * @param phoneNumber 电话号码
     */
    public void getPhoneCaptcha(String phoneNumber, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/unauth/phone/captcha/" + phoneNumber;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        // Dispatched directly through HttpManager, like getCaptcha.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ServerApi getInstance() {
        // The null check and assignment are not synchronized, so the first call is expected to
        // happen before any other thread can race it.
        if (instance == null) {
            instance = new ServerApi();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ServerApi() {

        // The shared HttpManager is captured once here; init later configures that same object.
        requestClient = HttpManager.getInstance();
    }

    /**
     * 设置服务器信息和context
     *
     * @param context   当前操作activity
     * @param serverUrl 服务器url
     */
    public void init(Context context, String serverUrl) {
        // Stored so that getSipInfo and downloadMultimediaFile can reach it later; any later init
        // call replaces it.
        this.context = context;

        // The same Context is also handed to HttpManager, so both hold the value from the most
        // recent init.
        requestClient.setContext(context);
        // Registers serverUrl under the EnumServer.AS key; the relative paths set through setUrl
        // are used with this server.
        requestClient.setServerUrl(EnumServer.AS.valueOf(), serverUrl);
    }

    /**
     * 更新任务状态
     *
     * @param state 状态
     * @param id    任务id
     */
    public void updateTaskState(int state, String id, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/task/" + id + "/state";
        // json对象
        JsonObject jsonObject = new JsonObject();
        // state is added as a JSON number, so state 3 gives the body {"state":3}.
        jsonObject.addProperty("state", state);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("PUT");
        // The serialized JSON object becomes the PUT body.
        request.setBody(jsonObject.toString());
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取内部头像列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getInnerHeadPictureList(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/headpicture/innerpicture?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinHeadPictureListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 更新组
     *
     * @param groupId
     * @param object
     * @param listener
     */
    public void updateGroup(String groupId, String object, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/groups/" + groupId;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinGroupInfo.class);
        request.setResultListener(listener);
        request.setMethod("PUT");
        // The caller's JSON string is sent unchanged as the PUT body for the group.
        request.setBody(object);
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 更新对讲组
     *
     * @param ssrc        ssrc信息
     * @param strGroupId  对讲组ID
     * @param listener    返回监听器
     */
    public void updateMediaGroup(String ssrc, String strGroupId, OnRequestResultListener listener){
        // request Url
        String url = "/nuas/api/v1/mediaGroup";

        // Body keys are "ssrc" and "groupId"; for example ("1234", "9") gives
        // {"ssrc":"1234","groupId":"9"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ssrc", ssrc);
        jsonObject.addProperty("groupId", strGroupId);

        // The path has no id; the target group is identified only by the groupId in the body.
        RequestBean request = new RequestBean();

        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("PUT");
        request.setBody(jsonObject.toString());
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取对讲组成员
     *
     * @param id
     * @param listener
     */
    public void getMediaGroupMembers(String id, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/mediaGroup/" + id + "/members";

        RequestBean request = new RequestBean();
        request.setResultClass(IntercomGroupMembersInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 更改密码
     *
     * @param oldPassword 老密码
     * @param password    新密码
     */
    public void changePassword(String oldPassword, String password, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/password";

        JsonObject jsonObject = new JsonObject();
        // The old password goes under the key "password" and the new one under "newPassword";
        // swapping the arguments would swap the values sent.
        jsonObject.addProperty("password", oldPassword);
        jsonObject.addProperty("newPassword", password);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("PUT");
        request.setBody(jsonObject.toString());
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取一键隔离
     *
     * @param conferenceId 视频会议id
     */
    public void getOneClickIsolate(String conferenceId, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/video/conference/" + conferenceId + "/oneclick/isolate";

        // GET on the same path that cancelOneClickIsolate deletes.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        // Sent directly rather than queued, like the other one-click conference calls.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 取消一键静音
     *
     * @param conferenceId 视频会议id
     */
    public void cancelOneClickMute(String conferenceId, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/video/conference/" + conferenceId + "/oneclick/mute";

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("DELETE");
        request.setUrl(url);

        // Dispatched immediately through HttpManager, so no queued request stands in front of it.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 获取一键静音
     *
     * @param conferenceId 视频会议id
     */
    public void getOneClickMute(String conferenceId, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/video/conference/" + conferenceId + "/oneclick/mute";

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        // Same direct route as cancelOneClickMute.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 获取对讲权限
     *
     * @param id 对讲权限id
     */
    public void getIntercomPower(String id, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/intercom/power/" + id;

        // Uses the same path as deleteIntercomPower, so the GET and DELETE pair address one
        // resource.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 删除对讲流
     *
     * @param ssrc 对讲流ssrc
     */
    public void deleteIntercomSession(String ssrc, OnRequestResultListener listener) {
        // json对象
        JsonObject jsonObject = new JsonObject();
        // The session to delete is named only in the JSON body; the path has no id.
        jsonObject.addProperty("ssrc", ssrc);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        // A DELETE that carries a body, unlike the other DELETE calls here, which rely on the path
        // alone.
        request.setMethod("DELETE");
        request.setBody(jsonObject.toString());
        request.setUrl("/nuas/api/v1/intercom/session");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 开始通话
     *
     * @param caller 通话者id
     * @param callee 被通话者id
     */
    public void startCall(String caller, String callee, OnRequestResultListener listener) {
        // json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("caller", caller);
        // The callee id is sent under the key "called", not "callee".
        jsonObject.addProperty("called", callee);

        // For example ("a", "b") posts {"caller":"a","called":"b"} to /nuas/api/v1/calls.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(jsonObject.toString());
        request.setUrl("/nuas/api/v1/calls");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取对讲流
     *
     * @param id id
     */
    public void getIntercomSession(String id, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/intercom/session/" + id;

        // The reply is mapped to IntercomSessionInfo rather than the generic NiuxinResultInfo.
        RequestBean request = new RequestBean();
        request.setResultClass(IntercomSessionInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 发布任务进度
     */
    public void postTaskProgress(String object, String id, OnRequestResultListener listener) {

        // The caller's progress string is posted unchanged to the same /progress path that
        // getTaskProgress reads.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(object);
        request.setUrl("/nuas/api/v1/task/" + id + "/progress");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取sip信息
     */
    public void getSipInfo(OnRequestResultListener listener) {
        // Checks connectivity first using the Context stored by init.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // When offline, the listener is called synchronously with two nulls and no request is
            // made, so callers must handle a null result.
            listener.onResult(null, null);
            return;
        }

        // Only built once the network check has passed.
        RequestBean request = new RequestBean();
        request.setMethod("GET");
        request.setUrl("/nuas/api/v1/sip");
        request.setResultListener(listener);
        request.setResultClass(SipInfoResult.class);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取服务器版本
     */
    public void getVersion(OnRequestResultListener listener) {

        // Same endpoint as getVersionWithHandler, but no progress listener is attached.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl("/nuas/api/v1/version");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取多媒体文件列表
     */
    public void getMultimediaFiles(OnRequestResultListener listener) {

        // Takes no parameters; the whole multimedia list is requested in one call.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinSsFileInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl("/nuas/api/v1/multimedia");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取组列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getGroupList(int page, int pageSize, final OnRequestResultListener listener) {

        // The caller's listener is wrapped so that GetGroupListRequestResultListener handles the
        // group list first.
        GetGroupListRequestResultListener groupListListener = new GetGroupListRequestResultListener(listener);

        // request Url
        String url = "/nuas/api/v1/groups?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinGroupListInfo.class);
        request.setResultListener(groupListListener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取组
     *
     * @param groupId 组名称
     */
    public void getGroup(final OnRequestResultListener requestResultListener, String groupId) {
        // request Url
        String url = "/nuas/api/v1/groups/" + groupId;

        // The listener comes first in this method's parameters, as in getGroupMembers, unlike most
        // methods here.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinGroupInfo.class);
        request.setResultListener(requestResultListener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取最后一个话题集合
     *
     * @param count    话题数量
     * @param listener 结果监听器
     */
    public void getLastTopics(int count, OnRequestResultListener listener) {
        // count becomes the size query value unchecked; for example 5 gives
        // /nuas/api/v1/topics/last?size=5.
        String url = "/nuas/api/v1/topics/last?size=" + count;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinTopicListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取话题模板列表
     *
     * @param page     页数
     * @param pageSize 页面大小
     */
    public void getTopicTemplates(int page, int pageSize, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/topics/templates?page=" + page + "&per_page=" + pageSize;

        RequestBean request = new RequestBean();
        // Topic templates are mapped to UploadTypeListInfo.
        request.setResultClass(UploadTypeListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 添加组联系人
     *
     * @param groupName
     * @param userNameArray
     */
    public void addGroupContacts(String groupName, String[] userNameArray,
                                 OnRequestResultListener listener) {
        // Arrays.toString builds the body: {"a","b"} becomes "[a, b]" with no quotes around the
        // names, an empty array becomes "[]", and a null array becomes "null".
        String object = Arrays.toString(userNameArray);
        // request Url
        String url = "/nuas/api/v1/groups/" + groupName + "/contacts";

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        // That bracketed string is the POST body, sent as-is.
        request.setBody(object);
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取下级节点
     *
     * @param topicId  话题id
     * @param size     话题数量
     * @param listener 结果监听器
     */
    public void getTopicNodesDown(String topicId, int size, OnRequestResultListener listener) {
        // The query is built in pieces; for topic "t1" and size 10 this gives
        // /nuas/api/v1/topics/t1/nodes?upper=0&size=10.
        String url = "/nuas/api/v1/topics/" + topicId + "/nodes?";
        // upper=0 selects this direction; getTopicNodesUp sends upper=1 to the same path and is
        // otherwise identical.
        url += "upper=" + 0 + "&";
        url += "size=" + size;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinTopicListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取初集group成员
     *
     * @param id
     * @param requestResultListener
     */
    public void getMediaGroupAllInfo(int id, OnRequestResultListener requestResultListener) {
        // request Url
        String url = "/nuas/api/v1/mediaGroup/all_info/" + id;

        RequestBean request = new RequestBean();

        // The reply is mapped to IntercomGroupMsgListInfo.
        request.setResultClass(IntercomGroupMsgListInfo.class);
        request.setResultListener(requestResultListener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 上传位置信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param speed     速度
     * @param direction 方向
     * @param altitude  海拔
     * @param time      时间
     * @param deviceId  设备id
     */
    public void uploadLocation(double longitude, double latitude, short speed, short direction, short altitude, long time, String deviceId, OnRequestResultListener listener) {
        // json对象
        JsonObject jsonObject = new JsonObject();
        // Numeric values are turned into JSON strings by appending "", for example longitude 116.3
        // is sent as "116.3" and speed 12 as "12".
        jsonObject.addProperty("longitude", longitude + "");
        jsonObject.addProperty("latitude", latitude + "");
        jsonObject.addProperty("speed", speed + "");
        jsonObject.addProperty("direction", direction + "");
        jsonObject.addProperty("altitude", altitude + "");
        jsonObject.addProperty("time", time + "");
        // deviceId is the only field already a String and is added directly.
        jsonObject.addProperty("deviceId", deviceId);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(jsonObject.toString());
        request.setUrl("/nuas/api/v1/locations");

        // Location uploads go directly through HttpManager rather than the retry queue.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 获取设备列表
     *
     * @param leftLongitude   地图左下方经度
     * @param rightLongitude  地图右上方经度
     * @param leftLatitude    地图左下方纬度
     * @param rightLatitude   地图右上方纬度
     * @param page            页数
     */
    public void getLocationsInArea(double leftLongitude, double rightLongitude, double leftLatitude,
                                  double rightLatitude, int page, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/locations?left_top=" + leftLongitude + "," + rightLatitude + "&"
                + "right_bottom=" + rightLongitude + "," + leftLatitude
                + "&page=" + page + "&per_page=" + 100;

        // Results map to EndLoactionInfo, the same class getLocations uses.
        RequestBean request = new RequestBean();
        request.setResultClass(EndLoactionInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue( new RetryEncryptNetRequest(request));
    }

    /**
     * 上传头像
     *
     * @param parentUuid      父目录uuid
     * @param headPictureInfo 头像信息
     */
    public void uploadHeadPicture(String parentUuid, HeadPictureInfo headPictureInfo, ResultCallback resultCallback) {
        // A null or empty file path skips the upload; headPictureInfo itself must be non-null,
        // since its field is read here.
        if (!TextUtils.isEmpty(headPictureInfo.filePath)) {
            // Uploads use UploadRequestBean, whose result goes to a ResultCallback instead of an
            // OnRequestResultListener.
            UploadRequestBean request = new UploadRequestBean();
            request.setResultClass(NiuxinResultInfo.class);
            request.setCallback(resultCallback);
            request.setMethod("POST");
            request.setUrl("/nuas/api/v1/headpicture");

            // parentUuid travels as a form parameter attached to the file, not in the URL.
            UploadFileInfo uploadFileInfo = new UploadFileInfo();
            Map<String, String> params = new HashMap<>();
            params.put("parentUuid", parentUuid);
            uploadFileInfo.setParam(params);
            // The check above reads the filePath field, while the upload path comes from
            // getFilePath().
            uploadFileInfo.setPath(headPictureInfo.getFilePath());

            request.setUploadFile(uploadFileInfo);

            // Sent through HttpManager's upload route with an UploadCallback built from the same
            // bean.
            requestClient.sendUploadMessage(request, new UploadCallback(request));
        } else {
            // 没有要上传的文件
            resultCallback.onCancel();
        }
    }

    /**
     * 上传多媒体文件
     *
     * @param item - MultiMediaItem的多媒体item
     */
    public void uploadMultimedia(MultiMediaItem item, ResultCallback resultCallback) throws UnsupportedEncodingException {

        // No empty-path check is made here, unlike uploadHeadPicture; the item's path is used
        // directly.
        UploadRequestBean request = new UploadRequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setCallback(resultCallback);
        request.setMethod("POST");
        request.setUrl("/nuas/api/v1/multimedia");

        UploadFileInfo UploadFileInfo = new UploadFileInfo();
        Map<String, String> params = new HashMap<>();
        // The file name is URL-encoded before being added as the "name" parameter, for example "my
        // clip.mp4" becomes "my+clip.mp4". A null name first becomes the text "null" through
        // String.valueOf.
        params.put("name",
                URLEncoder.encode(String.valueOf(item.getFileName()), "utf-8"));
        UploadFileInfo.setParam(params);
        UploadFileInfo.setPath(item.getPath());

        request.setUploadFile(UploadFileInfo);

        // This method declares UnsupportedEncodingException instead of catching it, so callers
        // handle the encoding failure.
        requestClient.sendUploadMessage(request, new UploadCallback(request));
    }

    /**
     * 下载多媒体文件
     *
     * @param strPath       文件路径
     * @param strFinalDir   本地保存文件的路径
     * @param TransferListener 监听器
     */
    public void downloadMultimediaFile(String strPath, String strFinalDir, TransferListener TransferListener) {
        // A single leading slash is removed first, so "/media/a b.mp4" continues as "media/a
        // b.mp4"; strPath must be non-null.
        if (strPath.startsWith("/"))
            strPath = strPath.substring(1);

        // request Url
        String url = "";
        try {
            // Slashes become commas and the result is URL-encoded, so "media/a b.mp4" becomes
            // "media,a b.mp4" and then path=media%2Ca+b.mp4.
            url = "/nuas/api/v1/files?path="
                    + URLEncoder.encode(strPath.replace("/", ","), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            // Encoding failure is logged and reported to the user, and the method returns without
            // sending anything.
            logger.error("down load multimedia file fail, the ex = " + ex);
            // Reads the Context stored by init, so init must have run before this path is reached.
            UiUtils.showToast(context.getString(R.string.down_load_file_fail));
            return;
        }

        // A download bean carries no verb or result class; the target file and transfer listener
        // are what matter here.
        DownloadRequestBean request = new DownloadRequestBean();
        // strFinalDir is stored as the bean's file name, so the destination the caller passes is
        // used as given.
        request.setFileName(strFinalDir);
        request.setTransferListener(TransferListener);
        request.setUrl(url);

        // Downloads use RetryDownloadCallback on HttpManager's download route.
        requestClient.sendDownloadMessage(request, new RetryDownloadCallback(request));
    }

    /**
     * Batch-uploads every file in ipaths under one parent uuid in a single request, with the
     * outcome going to resultCallback as a NiuxinBatchUploadFileList.
     */
    public void uploadFiles(String uuid, List<UploadInfo> ipaths,
                            ResultCallback resultCallback) {

        BatchUploadRequestBean request = new BatchUploadRequestBean();
        request.setResultClass(NiuxinBatchUploadFileList.class);
        request.setCallback(resultCallback);
        request.setMethod("POST");
        request.setUrl("/nuas/api/v1/files/batch");

        // Each UploadInfo contributes only its filePath; no per-file parameters are set.
        List<UploadFileInfo> models = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("parentUuid", uuid);
        // parentUuid is attached once at request level, unlike the single-file uploads, which put
        // it on the file.
        request.setParams(params);
        // An empty list still sends a request with no files; a null list throws before anything is
        // sent.
        for (UploadInfo ipath : ipaths) {
            UploadFileInfo uploadFileInfo = new UploadFileInfo();
            uploadFileInfo.setPath(ipath.filePath);
            models.add(uploadFileInfo);
        }
        request.setUploadFiles(models);

        // The same UploadCallback type as single uploads, routed through sendBatchUploadMessage.
        requestClient.sendBatchUploadMessage(request, new UploadCallback(request));
    }

    /**
     * 创建一个话题
     *
     * @param templeteId - 模板id
     * @param desc       - 描述
     * @param guid       - 任务id
     * @param filesCount - 文件数量
     * @param longitude  - 经度
     * @param latitude   - 纬度
     * @param address    - 地址
     */
    public void createTopic(String templeteId, String desc, String guid, int filesCount, String longitude,
                            String latitude, String address, OnRequestResultListener listener) {
        // json对象
        JsonObject jsonObject = new JsonObject();
        // Coordinates and address are taken as Strings and added as JSON strings; only filesCount
        // is a JSON number.
        jsonObject.addProperty("description", desc);
        jsonObject.addProperty("guid", guid);
        jsonObject.addProperty("filesCount", filesCount);
        jsonObject.addProperty("longitude", longitude);
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("address", address);
        // The parameter named templeteId is sent under the key "templateId".
        jsonObject.addProperty("templateId", templeteId);

        RequestBean request = new RequestBean();
        // The reply is mapped to NiuxinFilmTransferInfo rather than the generic result class.
        request.setResultClass(NiuxinFilmTransferInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(jsonObject.toString());
        request.setUrl("/nuas/api/v1/topics");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 通过用户名重置密码
     */
    public void resetPasswordByUser(String userName, String captcha, String newPassword, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/unauth/password";

        // Identified by user name; resetPasswordByPhone uses "number" with a different path.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", userName);
        jsonObject.addProperty("captcha", captcha);
        jsonObject.addProperty("newPassword", newPassword);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(jsonObject.toString());
        request.setUrl(url);

        // Reset requests go directly through HttpManager, like the captcha requests they follow.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 通过电话号码重置密码
     */
    public void resetPasswordByPhone(String number, String captcha, String newPassword, OnRequestResultListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("number", number);
        jsonObject.addProperty("captcha", captcha);
        jsonObject.addProperty("newPassword", newPassword);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(jsonObject.toString());
        request.setUrl("/nuas/api/v1/unauth/phone/password");

        // Sent directly, matching resetPasswordByUser.
        requestClient.sendEncryptedMessage(request, new EncryptedHttpCallback(request));
    }

    /**
     * 获取服务器版本，并设置处理器
     */
    public void getVersionWithHandler(OnRequestResultListener listener, ProgressListener progressListener) {
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        // The only request here that carries a progress listener; otherwise it matches getVersion.
        request.setProgressListener(progressListener);
        request.setMethod("GET");
        request.setUrl("/nuas/api/v1/version");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 更新用户信息
     * @param contactInfo - 用户的实体模型
     * @param listener - 当消息返回值之后的监听者
     */
    public void updateContact(ContactInfo contactInfo, OnRequestResultListener listener){
        // request Url
        String url = "/nuas/api/v1/contacts/" + contactInfo.getId();

        // The contact id appears both in the path and in the body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", contactInfo.getId());
        // getDisplayName() fills both "name" and "displayName", so the two fields are always sent
        // equal.
        jsonObject.addProperty("name", contactInfo.getDisplayName());
        jsonObject.addProperty("displayName", contactInfo.getDisplayName());
        // A null extension is sent as an empty string, so the key is always present.
        if (contactInfo.extension != null) {
            jsonObject.addProperty("extension", contactInfo.extension);
        } else {
            jsonObject.addProperty("extension", "");
        }

        JsonArray jsonArray = new JsonArray();
        // getPhoneNumbers() must return a non-null list; an empty list sends "phoneNumbers":[].
        for ( ContactInfo.PhoneNumberInfo phoneNumberInfo : contactInfo.getPhoneNumbers()) {
            JsonObject phoneJson = new JsonObject();
            phoneJson.addProperty("id", phoneNumberInfo.getId());
            phoneJson.addProperty("number", phoneNumberInfo.getNumber());
            phoneJson.addProperty("type", phoneNumberInfo.getType());
            jsonArray.add(phoneJson);
        }
        // Each phone entry keeps its id, number and type in the array.
        jsonObject.add("phoneNumbers", jsonArray);

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("PUT");
        request.setBody(jsonObject.toString());
        request.setUrl(url);

        // The full contact record is sent as the PUT body through the queued route.
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 获取应用配置
     *
     * @param listener
     */
    public void getAppConfiguration(OnRequestResultListener listener) {

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        // The path ends in /configuration/new.
        request.setUrl("/nuas/api/v1/app/configuration/new");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 上传直播信息
     */
    public void postLiveChannel(LiveChannelInfoOld info, String uuid, OnRequestResultListener listener) {

        // A null or empty uuid becomes "0", so the path is /nuas/api/v1/gmcc/live/0.
        String UUID = TextUtils.isEmpty(uuid) ? "0" : uuid;

        // The whole LiveChannelInfoOld object is serialized with Gson and used as the body.
        String object = new Gson().toJson(info);
        // request Url
        String url = "/nuas/api/v1/gmcc/live/" + UUID;

        // The reply is mapped to NiuxinLiveChannelInfo.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinLiveChannelInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(object);
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * 更新直播信息
     */
    public void updateLiveMessage(String liveId, OnRequestResultListener listener) {
        // request Url
        String url = "/nuas/api/v1/gmcc/live/msg/" + liveId;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinLiveChannelSingleInfo.class);
        request.setResultListener(listener);
        request.setMethod("PUT");
        // A PUT with no body; the live id in the path is all the server receives.
        request.setUrl(url);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * Posts an alarm record to /nuas/api/v1/alarm, with the result delivered to the listener as
     * NiuxinResultInfo.
     */
    public void createAlarm(double longitude, double latitude, String address, String deviceId, String typeId,
                            long time, OnRequestResultListener listener) {

        // json对象
        JsonObject jsonObject = new JsonObject();
        // Coordinates become JSON strings, as in uploadLocation.
        jsonObject.addProperty("longitude", longitude + "");
        jsonObject.addProperty("latitude", latitude + "");
        jsonObject.addProperty("address", address);
        // The deviceId parameter is sent under the key "contactId".
        jsonObject.addProperty("contactId", deviceId);
        jsonObject.addProperty("alarmTypeId", typeId);
        // alarmTime is added as a JSON number, unlike uploadLocation, which sends its time as a
        // string.
        jsonObject.addProperty("alarmTime", time);


        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setBody(jsonObject.toString());
        // Queued through NetRequestQueue rather than sent directly.
        request.setUrl("/nuas/api/v1/alarm");

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    /**
     * Same as getTopicNodesDown except for the upper flag; for topic "t1" and size 10 this gives
     * /nuas/api/v1/topics/t1/nodes?upper=1&size=10.
     */
    public void getTopicNodesUp(String topicId, int size, OnRequestResultListener listener) {
        String url = "/nuas/api/v1/topics/" + topicId + "/nodes?";
        // upper=1 is the only difference from getTopicNodesDown, which sends upper=0.
        url += "upper=" + 1 + "&";
        url += "size=" + size;

        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinTopicListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }
}
