/*
 * Helpers for placing calls and converting call data between the SIP engine's types and the app's
 * types. One path asks the server to start a call: callNumber hands off to sendCallRequest, which
 * checks the callee and the user's default number and then calls ServerApi.startCall. The one
 * shared static listener maps the reply's status code to a tip through handleStatusCode and
 * showCallStatus. The other path, makeCall, places a SIP call directly, first converting the media
 * type with toNgnMediaType. convertHistory turns engine history events into GPhoneHistoryInfo
 * objects.
 */
package com.taltanix.gphone.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.CollectionUtils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.base.NativeService;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.gphone.GPhoneHistoryInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.api.Api;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.model.NgnHistoryEvent;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.ngn.utils.NgnUriUtils;
import org.fenvavia.tinyWRAP.SipStack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(CallHelper.class);


    /**
     * Shared by every server call request, so all replies end in the same tips. A null result
     * shows a generic check-your-network tip; otherwise the status description is logged and the
     * code is passed on to showCallStatus.
     */
    private static OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null) {
                Log.d("mac",  "desc------->" + result.status.desc);
                handleStatusCode(result.status.code);
            } else {
                UiUtils.showTip("未知错误, 请检查网络是否正常！");
            }
            if (response != null) {
                Log.d("mac",  "response.getResult()------->response.getResult()---------->" + response.getResult());
            }
        }
    };


    /**
     * Package-visible entry point for status codes; it only forwards to showCallStatus.
     */
    static void handleStatusCode(int code) {
        showCallStatus(code);
    }

    /**
     * The caller is always the logged-in user's default number, fetched before the callee is
     * checked. The server places the call, and the reply arrives later through resultListener, so
     * the "request sent" tip shows before the result is known.
     */
    private static void sendCallRequest(Context context, String content, String calledName) {
        ServerApi api = ServerApi.getInstance();
        String callNumber = Api.getApiAuth().getDefaultNumber();
        // Only null is rejected here; an empty callee string still goes on to the server request.
        if (content == null) {
            Toast.makeText(context, "被叫号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(callNumber)) {
            UiUtils.showTip("已发起呼叫请求，请稍等……");
            api.startCall(callNumber, content, resultListener);
        } else {
            Toast.makeText(context, "当前用户没有电话号码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null or empty input yields an empty list, never null. Each event becomes one
     * GPhoneHistoryInfo in the same order, with media type, parties, times, seen flag and status
     * copied across.
     */
    public static List<GPhoneHistoryInfo> convertHistory(List<NgnHistoryEvent> events) {
        List<GPhoneHistoryInfo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(events)) {
            for (NgnHistoryEvent event :
                    events) {
                GPhoneHistoryInfo gPhoneHistoryInfo = new GPhoneHistoryInfo();
                // A media type with no matching case leaves the info's media type unset.
                switch (event.getMediaType()) {
                    case Audio:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.Audio);
                        break;
                    case Audiobfcp:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.Audiobfcp);
                        break;
                    case AudioT140:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.AudioT140);
                        break;
                    case AudioVideo:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.AudioVideo);
                        break;
                    case BFCP:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.BFCP);
                        break;
                    case Chat:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.Chat);
                        break;
                    case FileTransfer:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.FileTransfer);
                        break;
                    case Messaging:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.Messaging);
                        break;
                    case Msrp:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.Msrp);
                        break;
                    case None:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.None);
                        break;
                    case SMS:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.SMS);
                        break;
                    case ShortMessage:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.ShortMessage);
                        break;
                    case T140:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.T140);
                        break;
                    case Video:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.Video);
                        break;
                    case Videobfcp:
                        gPhoneHistoryInfo.setmMediaType(GPhoneMediaType.Videobfcp);
                        break;

                }
                gPhoneHistoryInfo.setmRemoteParty(event.getRemoteParty());
                gPhoneHistoryInfo.setmDisplayName(event.getDisplayName());
                gPhoneHistoryInfo.setmEndTime(event.getEndTime());
                gPhoneHistoryInfo.setmStartTime(event.getStartTime());
                gPhoneHistoryInfo.setmSeen(event.isSeen());
                // As with the media type, a status with no matching case is left unset.
                switch (event.getStatus()) {
                    case Failed:
                        gPhoneHistoryInfo.setmStatus(GPhoneHistoryInfo.StatusType.Failed);
                        break;
                    case Incoming:
                        gPhoneHistoryInfo.setmStatus(GPhoneHistoryInfo.StatusType.Incoming);
                        break;
                    case Missed:
                        gPhoneHistoryInfo.setmStatus(GPhoneHistoryInfo.StatusType.Missed);
                        break;
                    case Outgoing:
                        gPhoneHistoryInfo.setmStatus(GPhoneHistoryInfo.StatusType.Outgoing);
                        break;
                }
                result.add(gPhoneHistoryInfo);
            }
        }
        return result;
    }


    /**
     * Turns a server status code into a user tip; for example 61443 shows the busy-line tip. Any
     * code without a case, including unknown ones, shows nothing.
     */
    private static void showCallStatus(int code) {

        switch (code) {
            case 0:
                UiUtils.showTip("呼叫成功");
                break;
            case 100:
                UiUtils.showTip("请求失败，Token 无效");
                break;
            case 101:
                UiUtils.showTip("请求失败，无操作权限");
                break;
            case 99:
                UiUtils.showTip("无效的对象ID");
                break;
            case 102:
                UiUtils.showTip("无效的签名");
                break;
            case -1:
                UiUtils.showTip("系统繁忙，请稍候再试");
                break;
            case -2:
                UiUtils.showTip("不支持的操作");
                break;
            case 61443:
                UiUtils.showTip("电话占线，请稍后再试！");
                break;
            default:


        }
    }


    /**
     * Reverse of the mapping in convertHistory, from app media types to engine media types. A
     * value with no case falls through to None. A null argument throws a NullPointerException,
     * because switching on a null enum does that.
     */
    public static NgnMediaType toNgnMediaType(GPhoneMediaType gPhoneMediaType) {
        switch (gPhoneMediaType) {
            case None:
                return NgnMediaType.None;
            case Audio:
                return NgnMediaType.Audio;
            case AudioVideo:
                return NgnMediaType.AudioVideo;
            case Video:
                return NgnMediaType.Video;
            case Audiobfcp:
                return NgnMediaType.Audiobfcp;
            case AudioT140:
                return NgnMediaType.AudioT140;
            case FileTransfer:
                return NgnMediaType.FileTransfer;
            case Msrp:
                return NgnMediaType.Msrp;
            case BFCP:
                return NgnMediaType.BFCP;
            case Chat:
                return NgnMediaType.Chat;
            case Messaging:
                return NgnMediaType.Messaging;
            case SMS:
                return NgnMediaType.SMS;
            case ShortMessage:
                return NgnMediaType.ShortMessage;
            case Videobfcp:
                return NgnMediaType.Videobfcp;
            case T140:
                return NgnMediaType.T140;
        }
        return NgnMediaType.None;
    }

    /**
     * Returns false at once if the number can't be made into a SIP URI. A tel: URI may be swapped
     * for an ENUM result. The new session is then recorded as current, any other active call is
     * put on hold, and the result of the session's makeCall is returned.
     */
    public static boolean makeCall(String number, GPhoneMediaType gPhoneMediaType) {
        NgnEngine engine = (GPhoneEngine) GPhoneEngine.getEngine();
        INgnSipService sipService = engine.getSipService();
        INgnConfigurationService configurationService = engine.getConfigurationService();
        String validUri = NgnUriUtils.makeValidSipUri(number);
        if (validUri == null) {

            return false;
        }

        // If it's a phone number then use ENUM to build the valid SIP uri
        if (validUri.startsWith("tel:")) {
            // try to retrieve the ENUM service to use.
            // It's done on phone number but not "tel" uri to make sure that we are using global phone number
            SipStack stack = sipService.getSipStack();
            // Without a SIP stack, or without a usable phone number, the tel: URI is dialled as it
            // is.
            if (stack != null) {
                String phoneNumer = NgnUriUtils.getValidPhoneNumber(validUri);
                if (phoneNumer != null) {
                    // The ENUM domain comes from configuration, with e164.org as the default. A
                    // null lookup result keeps the tel: URI.
                    String phoneEnum = stack.dnsENUM("E2U+SIP", phoneNumer, configurationService.getString(NgnConfigurationEntry.GENERAL_ENUM_DOMAIN, "e164.org"));
                    if (phoneEnum != null) {

                        validUri = phoneEnum;
                    }
                }
            }
        }
        final NgnAVSession avSession;
            avSession = NgnAVSession.createOutgoingSession(sipService.getSipStack(), toNgnMediaType(gPhoneMediaType));
        avSession.setRemotePartyUri(validUri);
        // The session id is stored before the call starts, so code that reads the current session
        // sees this call.
        NativeService.setCurrentSessionId(avSession.getId());
        // Only the first active call other than the new one is held; the new call is placed even
        // if none is found.
        NgnAVSession firstCall = NgnAVSession.getFirstActiveCallAndNot(avSession.getId());
        if (firstCall != null) {
            firstCall.holdCall();
        }
        return avSession.makeCall(validUri);
    }


    /**
     * Public entry for server-placed calls; the request and its feedback are handled by
     * sendCallRequest.
     */
    public static void callNumber(Context context, String number, String name) {
        sendCallRequest(context, number, name);
    }
}
