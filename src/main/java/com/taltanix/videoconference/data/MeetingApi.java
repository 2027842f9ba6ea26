/*
 * Builds the client's multi-party meeting requests under /nuas/api/v1/video/meeting in the same
 * way as ConferenceApi. Each method makes an endpoint path and, when needed, a body, fills a
 * RequestBean and enqueues it on the shared NetRequestQueue inside a RetryEncryptNetRequest. Three
 * body styles appear: small JsonObjects holding meetingId and often participantId, whole beans
 * serialized with a fresh Gson, and no body at all for GETs and DELETEs that carry their ids in
 * the path or query string. The verb is passed to setMethod, the body to setBody and the endpoint to
 * setUrl. Results arrive only through the OnRequestResultListener, which here is always the first
 * parameter.
 */
package com.taltanix.videoconference.data;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinParticipantsDeviceInfoList;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinVideoMeetingGroupInfo;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinVideoMeetingGroupInfoList;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinVideoMeetingMemberInfo;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingConfig;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingInviteBatchBean;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingInviteBean;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingLayoutBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.net.callback.NetRequestQueue;

import java.util.List;

public class MeetingApi {

    /**
     * Set on the first getInstance call and never reset here; the private constructor leaves
     * getInstance as the only source of instances.
     */
    private static MeetingApi instance;

    private MeetingApi() {
    }

    public static MeetingApi getInstance() {
        if (instance == null) {
            instance = new MeetingApi();
        }
        return instance;
    }

    /**
     * 多人会议取消全体禁言操作
     */
    public void removeProhibition(OnRequestResultListener onRequestResultListener,String meetingId) {
        // The body is only {"meetingId": meetingId}. clickProhibition posts the same body to the
        // click path, so only the endpoint decides whether the meeting-wide ban is set or lifted.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId", meetingId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/one/remove/prohibition");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议全体禁言操作
     */
    public void clickProhibition(OnRequestResultListener onRequestResultListener,String meetingId) {
        // Same body as removeProhibition; only the .../click/prohibition endpoint distinguishes
        // the two.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId", meetingId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/one/click/prohibition");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 会议禁言
     */
    public void muteParticipant(OnRequestResultListener onRequestResultListener,String meetingId, String id) {
        // The body is {"meetingId", "participantId"}; Gson's addProperty writes a null id as JSON
        // null rather than dropping the key. unmuteParticipant posts an identical body, so only
        // the path differs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId", meetingId);
        jsonObject.addProperty("participantId", id);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/mute");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 撤销禁言
     */
    public void unmuteParticipant(OnRequestResultListener onRequestResultListener,String meetingId, String id) {
        // Same body as muteParticipant, posted to .../un/mute instead of .../mute.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId", meetingId);
        jsonObject.addProperty("participantId", id);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/un/mute");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }


    /**
     * 多人会议设置废言敏感词成员
     */
    public void setForbiddenWords(OnRequestResultListener onRequestResultListener,String meetingId, String participantId){
        // Reuses the meetingId/participantId body shape of muteParticipant; only the
        // .../forbidden/words endpoint differs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId",meetingId);
        jsonObject.addProperty("participantId",participantId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/forbidden/words");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议切换 supporter 成员
     */
    public void switchSupporter(OnRequestResultListener onRequestResultListener,String meetingId,String participantId){
        // Same two-field body as muteParticipant, posted to .../switch/supporter.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId",meetingId);
        jsonObject.addProperty("participantId",participantId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/switch/supporter");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

 /**
     * 视频会议创建
     */
    public void createMeeting(OnRequestResultListener onRequestResultListener, VideoMeetingConfig videoMeetingConfig) {
        // The whole VideoMeetingConfig is serialized by a default Gson, so any null fields are
        // left out of the body. The reply is parsed as NiuxinVideoMeetingGroupInfo, the same type
        // getMeetingDetail returns.
        Gson gson = new Gson();
        String body = gson.toJson(videoMeetingConfig);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinVideoMeetingGroupInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setBody(body);
        requestBean.setUrl("/nuas/api/v1/video/meeting");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议举手参会成员
     */
    public void liftParticipant(OnRequestResultListener onRequestResultListener,String meetingId, String participantId){
        // Same meetingId/participantId body as muteParticipant, posted to .../lifting.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId",meetingId);
        jsonObject.addProperty("participantId",participantId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/lifting");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议查询会议详情
     */
    public void getMeetingDetail(OnRequestResultListener onRequestResultListener,String meetingId){
        // meetingId is the last path segment, e.g. "m1" gives .../meeting/detail/m1; the request
        // is a GET with no body.
        String path = "/nuas/api/v1/video/meeting/detail/" + meetingId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinVideoMeetingGroupInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议查询历史邀请参会成员记录接口
     */
    public void getInvitationHistory(OnRequestResultListener onRequestResultListener,String meetingId){
        // Unlike getMeetingDetail, the id goes in a query string, e.g. "m1" gives
        // ...history?meetingId=m1. The value is concatenated as given, without URL encoding, and
        // the reply is parsed as NiuxinParticipantsDeviceInfoList.
        String path = "/nuas/api/v1/video/meeting/membership/invitation/history?meetingId=" + meetingId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinParticipantsDeviceInfoList.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议停止会议接口
     */
    public void stopMeeting(OnRequestResultListener onRequestResultListener,String meetingId){
        // Sent as a DELETE with no body, with meetingId as the last path segment.
        String path = "/nuas/api/v1/video/meeting/stop/" + meetingId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("DELETE");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议用户被邀请的会议列表接口
     */
    public void getInvitedMeetings(OnRequestResultListener onRequestResultListener,boolean isQueryMemberStatus,String userId){
        // String concatenation writes the boolean as true or false. For example, (listener, true,
        // "u1") gives ...?isQueryMemberStatus=true&userId=u1. userId is inserted unencoded, and a
        // null becomes the text null.
        String path = "/nuas/api/v1/video/meeting/list/invited/user?isQueryMemberStatus=" + isQueryMemberStatus + "&userId=" + userId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinVideoMeetingGroupInfoList.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议在会与会者列表接口
     */
    public void getParticipants(OnRequestResultListener onRequestResultListener, String meetingId, int page, int pageSize){
        // pageSize is sent under the name per_page, e.g. ("m1", 2, 20) gives
        // ...participants?meetingId=m1&page=2&per_page=20. Neither number is checked here, so zero
        // or negative values reach the server as given.
        String path = "/nuas/api/v1/video/meeting/participants?meetingId=" + meetingId + "&page=" + page + "&per_page=" + pageSize;
        RequestBean requestBean = new RequestBean();
        // Unlike the other GETs, the reply here is parsed as NiuxinVideoMeetingMemberInfo.
        requestBean.setResultClass(NiuxinVideoMeetingMemberInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(path);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议邀请参会接口
     */
    public void inviteParticipant(OnRequestResultListener onRequestResultListener,String meetingId,ParticipantsDeviceInfo participantsDeviceInfo){
        // Wraps the meeting id and a single device info in a VideoMeetingInviteBean and serializes
        // that bean as the body. inviteParticipants does the same with a list for the batch
        // endpoint.
        Gson gson = new Gson();
        VideoMeetingInviteBean videoMeetingInviteBean = new VideoMeetingInviteBean();
        videoMeetingInviteBean.setMeetingId(meetingId);
        videoMeetingInviteBean.setParticipantsDeviceInfo(participantsDeviceInfo);
        String body = gson.toJson(videoMeetingInviteBean);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/membership/invitation");
        requestBean.setBody(body);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议批量邀请参会
     */

    public void inviteParticipants(OnRequestResultListener onRequestResultListener,String meetingId,List<ParticipantsDeviceInfo> participantsDeviceInfos){
        // In this batch form, the list goes into a VideoMeetingInviteBatchBean. An empty list is
        // still sent, as Gson writes it as [], while a null list is dropped by Gson's default null
        // handling.
        Gson gson = new Gson();
        VideoMeetingInviteBatchBean videoMeetingInviteBatchBean = new VideoMeetingInviteBatchBean();
        videoMeetingInviteBatchBean.setMeetingId(meetingId);
        videoMeetingInviteBatchBean.setParticipantsDeviceInfos(participantsDeviceInfos);
        String body = gson.toJson(videoMeetingInviteBatchBean);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/membership/invitation/batch");
        requestBean.setBody(body);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议请求移除与会成员接口
     */
    public void requestKick(OnRequestResultListener onRequestResultListener,String meetingId,String participantId){
        // Same meetingId/participantId body as muteParticipant, posted to .../kick/request.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("meetingId",meetingId);
        jsonObject.addProperty("participantId",participantId);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/kick/request");
        requestBean.setBody(jsonObject.toString());
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * 多人会议会议室数据版式布局变更的接口
     */
    public void modifyLayout(OnRequestResultListener onRequestResultListener,VideoMeetingLayoutBean videoMeetingLayoutBean){
        // No meeting id is added here; the body is exactly what the VideoMeetingLayoutBean holds,
        // and its null fields are omitted by the default Gson.
        Gson gson = new Gson();
        String body = gson.toJson(videoMeetingLayoutBean);
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(onRequestResultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/video/meeting/layout/modify");
        requestBean.setBody(body);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
}
