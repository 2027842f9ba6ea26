/*
 * Gives every feature module one static entry point. Each getter builds an ARouter postcard for a
 * fixed path and casts the object that navigation returns to that module's provider interface, so
 * callers never handle route strings. ARouter creates each IProvider once, runs its init and
 * caches it, so repeated getter calls return the same instance. The class holds no state of its
 * own. Every getter depends on ARouter having been initialised and on each module registering its
 * implementation under the matching path.
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.utils.router.NavLostCallback;

/**
 * app各module入口
 */
public class Api {

    /**
     * Each route path must match the path its provider registers, letter for letter. ARouter takes
     * the first segment (authSdk here) as the route group, so every path needs at least two
     * segments.
     */
    public static final String API_AUTH                      = "/authSdk/api";
    public static final String API_CHAT                      = "/chatSdk/api";
    public static final String API_CONTACTS                  = "/contactsSdk/api";
    public static final String API_PHONE                     = "/phoneSdk/api";
    public static final String API_PHONE_UI                  = "/phoneUi/api";
    public static final String API_MAP                       = "/mapSdk/api";
    public static final String API_CONVERSATION              = "/conversationSdk/api";
    public static final String API_INTERCOM                  = "/intercomSdk/api";
    public static final String API_MAP_UI                    = "/mapUi/api";
    public static final String API_EMERGENCY                 = "/emergencySdk/api";
    /**
     * Some paths end in Api and others in api. Matching is case-sensitive, so each one must stay
     * identical to the provider's own registration.
     */
    public static final String API_VIDEO_CONFERENCE_UI       = "/videoConferenceUi/Api";
    public static final String API_SANGFOR_VPN               = "/sangforVpnSdk/api";
    public static final String API_AUDIO_CONFERENCE_UI       = "/audioConferenceUi/api";
    public static final String API_EMERGENCY_ANNOUNCEMENT    = "/emergencyAnnouncementSdk/Api";
    public static final String API_EMERGENCY_GROUP_NOTICE    = "/emergencyGroupNoticeSdk/Api";
    public static final String API_AUDIO_CONFERENCE          = "/audioConferenceSdk/api";
    public static final String API_VIDEO_CONFERENCE         = "/videoConferenceSdk/api";
    public static final String API_LIVE                     = "/liveSdk/api";
    public static final String API_LIVE_UI                     = "/liveUi/api";
    public static final String API_GMEET                     = "/gMeetSdk/api";


    public static IAuthApi getApiAuth() {
        // When no route matches, navigation returns null, so callers receive null rather than an
        // exception. If a different type is registered at the path, the cast throws
        // ClassCastException.
        return ((IAuthApi) ARouter.getInstance().build(API_AUTH).navigation());
    }

    public static IChatApi getApiChat() {
        return ((IChatApi) ARouter.getInstance().build(API_CHAT).navigation());
    }

    public static IContactsApi getApiContacts() {
        return ((IContactsApi) ARouter.getInstance().build(API_CONTACTS).navigation());
    }

    public static IPhoneUiApi getApPhoneUi() {
        // Unlike most getters, this one passes the application context from Utils.getApp() to
        // navigation and then applies the same cast.
        return (IPhoneUiApi) ARouter.getInstance().build(API_PHONE_UI).navigation(Utils.getApp());
    }
    public static IPhoneApi getApiPhone() {
        // Delegates with a null callback, so routing results go to no listener.
        return getApiPhone(null);
    }

    public static IPhoneApi getApiPhone(NavLostCallback navLostCallback) {
        // Passes navLostCallback to navigation together with the application context, so the
        // caller is told the routing outcome for API_PHONE. A null callback makes this behave like
        // the no-argument form.
        return (IPhoneApi) ARouter.getInstance().build(API_PHONE).navigation(Utils.getApp(), navLostCallback);
    }

    public static IMapApi getApiMap() {
        return (IMapApi) ARouter.getInstance().build(API_MAP).navigation();
    }

    public static IConversationApi getApiConversation() {
        return (IConversationApi) ARouter.getInstance().build(API_CONVERSATION).navigation();
    }

    public static IIntercomApi getApiIntercom() {
        return (IIntercomApi) ARouter.getInstance().build(API_INTERCOM).navigation();
    }

    public static IMapUiApi getApiMapUi() {
        return (IMapUiApi) ARouter.getInstance().build(API_MAP_UI).navigation();
    }

    public static IEmergencyApi getApiEmergency() {
        return (IEmergencyApi) ARouter.getInstance().build(API_EMERGENCY).navigation();
    }


    public static ISangforVpnApi getApiSangforVpn() {
        return (ISangforVpnApi) ARouter.getInstance().build(API_SANGFOR_VPN).navigation();
    }
    public static IAudioConferenceUiApi getAudioConferenceUi() {
        return (IAudioConferenceUiApi) ARouter.getInstance().build(API_AUDIO_CONFERENCE_UI).navigation();
    }
    /**
     * 获取应急紧急通告模块
     * */
    public static IAnnouncementApi getApiAnnouncement() {
        return (IAnnouncementApi) ARouter.getInstance().build(API_EMERGENCY_ANNOUNCEMENT).navigation();
    }
    public static IGroupNoticeApi getApiGroupNotice() {
        return (IGroupNoticeApi) ARouter.getInstance().build(API_EMERGENCY_GROUP_NOTICE).navigation();
    }
    public static IAudioConferenceApi getApiAudioConference() {
        return (IAudioConferenceApi) ARouter.getInstance().build(API_AUDIO_CONFERENCE).navigation();
    }

    public static IVideoConferenceUiApi getVideoConferenceUi() {
        return (IVideoConferenceUiApi) ARouter.getInstance().build(API_VIDEO_CONFERENCE_UI).navigation();
    }
    public static IVideoConferenceApi getApiVideoConference() {
        return (IVideoConferenceApi) ARouter.getInstance().build(API_VIDEO_CONFERENCE).navigation();
    }

    public static ILiveApi getApiLive() {
        return (ILiveApi) ARouter.getInstance().build(API_LIVE).navigation();
    }

    public static IGMeetApi getApiGMeet() {
        return (IGMeetApi) ARouter.getInstance().build(API_GMEET).navigation();
    }

}
