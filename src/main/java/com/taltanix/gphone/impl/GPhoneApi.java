/*
 * ARouter service at "/phoneSdk/api" that implements IPhoneApi as a front over the GPhoneEngine
 * singleton, GPhoneServiceController and helper classes. Service start and stop go to the
 * controller. SIP registration and settings go to the engine's sip and configuration services.
 * Calls go to CallHelper after checks on registration and in-call state. History comes from the
 * engine's history service, and notification calls cast the engine to GPhoneEngine. Each method
 * fetches the engine through getEngine, so all of them act on the same shared instance.
 */
package com.taltanix.gphone.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.setting.SipPhoneSettingBean;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.base.GPhoneServiceController;
import com.taltanix.gphone.sms.CallHistory;
import com.taltanix.gphone.utils.CallHelper;
import com.taltanix.gphone.utils.PhoneCityLookup;
import com.taltanix.gphone.utils.PhoneDbCopier;
import com.taltanix.gphone.utils.SipAccountManager;
import com.taltanix.gphone.uvccamera.NgnProxyUsbVideoProducer;
import com.taltanix.mpublic.bean.gphone.GPhoneHistoryInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneHistoryUpdateEvent;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IPhoneApi;
import com.taltanix.sdk.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.model.NgnHistoryAVCallEvent;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.sip.NgnRegistrationSession;
import org.fenvavia.ngn.sip.NgnSipSession;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.tinyWRAP.SipStack;
import org.greenrobot.eventbus.EventBus;

/**
 * TEL接口
 */

@Route(path = "/phoneSdk/api")
public class GPhoneApi implements IPhoneApi {
    /**
     * Intentionally empty; no setup happens when the router creates this service.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void stopGPhone(Context context) {
        GPhoneServiceController.getInstance().stopService(context);
    }

    @Override
    public void restartGPhone(Context context) {
        GPhoneServiceController.getInstance().restartService(context);
    }

    @Override
    public void initGPhone(Context context) {
        // Only prepares the database copy; no engine or service is started here.
        PhoneDbCopier.copyDbIfNeeded(context);
    }

    @Override
    public void sendSipRegisterRequest() {
        NgnEngine engine = GPhoneEngine.getEngine();
        INgnSipService sipService = engine.getSipService();
        // A fresh REGISTER is sent only when the engine is started and already registered.
        if (engine.isStarted() && sipService.isRegistered()) {
            NgnRegistrationSession ngnRegistrationSession = sipService.getNgnRegistrationSession();
            if (ngnRegistrationSession != null) {
                // The state is reset to NONE before registering and set to CONNECTED only if
                // register() returns true; on failure it stays NONE.
                ngnRegistrationSession.setConnectionState(NgnSipSession.ConnectionState.NONE);
            }
            boolean registered = ngnRegistrationSession.register();
            android.util.Log.d("SIP", "session.register() return result " + registered);
            if (ngnRegistrationSession != null && registered) {
                ngnRegistrationSession.setConnectionState(NgnSipSession.ConnectionState.CONNECTED);
            }
        }
    }

    @Override
    public void setSipPhoneSetting(SipPhoneSettingBean sipPhoneSetting) {
        NgnEngine engine = GPhoneEngine.getEngine();
        INgnConfigurationService configurationService = engine.getConfigurationService();
        // A zero code leaves the codecs unchanged; a non-zero code goes both into the stored
        // configuration and into the running SipStack.
        if (sipPhoneSetting.getSipCode() != 0) {
            configurationService.putInt(NgnConfigurationEntry.MEDIA_CODECS, sipPhoneSetting.getSipCode());
            SipStack.setCodecs(sipPhoneSetting.getSipCode());
        }
        // An empty resolution keeps the current preferred video size.
        if (!TextUtils.isEmpty(sipPhoneSetting.getSipResolution())) {
            configurationService.putString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE, sipPhoneSetting.getSipResolution());
        }
        // A failed commit is only logged, and the method goes on to re-register and start or stop
        // the service.
        boolean bCommit = configurationService.commit();
        if (!bCommit) {
            android.util.Log.e("GPhoneApi", "Failed to commit() configuration");
        }
        INgnSipService sipService = engine.getSipService();
        // An existing registration is dropped before the service is started or stopped below.
        if (engine.isStarted() && sipService.isRegistered()) {
            sipService.unRegister();
        }
        String id = Api.getApiAuth().getMyContactInfo().getId();
        // Stores "true" or "false" under the per-user key that restartService also writes.
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.USE_SIPPHONE + id, sipPhoneSetting.isUseSip() + "");
        if (sipPhoneSetting.isUseSip()) {
            GPhoneServiceController.getInstance().startService(Utils.getApp());
            getSipInfo();
        } else {
            GPhoneServiceController.getInstance().stopService(Utils.getApp());
        }
    }

    @Override
    public boolean isGPhoneRegister() {
        NgnEngine engine = GPhoneEngine.getEngine();
        INgnSipService sipService = engine.getSipService();
        boolean isEngineStart = engine.isStarted();
        // Registration counts only while the engine is started.
        return isEngineStart && sipService.isRegistered();
    }

    @Override
    public void registerUsbVideoProducer() {
        NgnProxyUsbVideoProducer.register();
    }

    @Override
    public void unregisterUsbVideoProducer() {
        NgnProxyUsbVideoProducer.unregister();
    }

    @Override
    public void startVideoConference(Context context, String contactId, OnRequestResultListener listener) {
    }

    @Override
    public boolean makeCall(Context context, String number, GPhoneMediaType type) {
        // Without the server fallback, an unregistered phone just shows a toast and returns false.
        return makeCall(context, number, type, false);
    }

    @Override
    public void checkPermissionsAndMakeCall(Context context, String number, GPhoneMediaType type) {
        // After permission is granted the call goes through the four-argument makeCall, and its
        // boolean result is discarded.
        PermissionsUtil.checkCallPermissions(new PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                makeCall(context, number, type, false);
            }

            @Override
            public void onDenied(String[] permissions) {
                ToastUtils.showShort(R.string.gphone_phone_needs_phonestate_audio_camera);
            }
        });
    }

    @Override
    public boolean makeCall(Context context, String outPhoneNum, GPhoneMediaType type, boolean callThroughServerIfUnregistered) {
        String dest = outPhoneNum;
        // When not registered, a true callThroughServerIfUnregistered makes CallHelper.callNumber take over
        // with the caller's own contact id, and false shows a toast; both cases return false.
        if (!isGPhoneRegister()) {
            if (callThroughServerIfUnregistered) {
                ContactInfo info = Api.getApiAuth().getMyContactInfo();
                String myContactId = info.id;
                CallHelper.callNumber(context, dest, myContactId);
            } else {
                UiUtils.showToast(context.getString(R.string.gphone_need_register));
            }
            return false;
        } else {
            if (isGPhoneInCall()) {
                UiUtils.showToast(context.getString(R.string.gphone_is_running));
                return false;
            } else {
                // The stored area defaults to "755", giving prefCode "0755"; if the lookup returns
                // a different non-empty code such as "010", dest becomes "0" plus the number.
                String prefCode = "0" + context.getSharedPreferences("addressData", Activity.MODE_PRIVATE).getString("AREA", "755");
                String city = PhoneCityLookup.getCityCode(outPhoneNum, context);
                if (city != null && !city.equals("") && !city.equals(prefCode)) {
                    dest = "0" + outPhoneNum;
                }
                return CallHelper.makeCall(dest, type);
            }
        }
    }

    @Override
    public boolean isGPhoneInCall() {
        // Reads the static flag kept on GPhoneEngine.
        return GPhoneEngine.inCall;
    }

    @Override
    public void getSipInfo() {
        SipAccountManager.fetchSipInfo();
    }

    @Override
    public void setServerHost(String host, int port) {
        NgnEngine engine = GPhoneEngine.getEngine();
        INgnConfigurationService iNgnConfigurationService = engine.getConfigurationService();
        // Both values are only put here; this method does not call commit.
        iNgnConfigurationService.putString(NgnConfigurationEntry.NETWORK_SERVER_HOST_NAME, host);
        iNgnConfigurationService.putInt(NgnConfigurationEntry.NETWORK_SERVER_PORT_NAME, port);
    }

    @Override
    public void addGPhoneHistoryUpdateObserver() {
        // Every call adds another Observer, so calling it twice posts two
        // GPhoneHistoryUpdateEvents for each history change; the event carries no payload.
        GPhoneEngine.getEngine().getHistoryService().getObservableEvents().addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                EventBus.getDefault().post(new GPhoneHistoryUpdateEvent());
            }
        });
    }

    @Override
    public List<GPhoneHistoryInfo> getEventList() {
        // Uses the history kept by CallHistory, unlike getObservableHistoryInfos, which
        // reads the engine's history.
        return CallHelper.convertHistory(CallHistory.getInstance().getHistoryEvents());
    }

    @Override
    public List<GPhoneHistoryInfo> getObservableHistoryInfos() {
        // The filter keeps only audio/video call events from the engine's history before
        // conversion.
        return CallHelper.convertHistory(GPhoneEngine.getEngine().getHistoryService()
                .getObservableEvents().filter(new NgnHistoryAVCallEvent.HistoryEventAVFilter()));
    }

    @Override
    public void handUpCall(long sessionId) {
        // An unknown session id returns null, and nothing happens.
        NgnAVSession phoneSession = NgnAVSession.getSession(sessionId);
        if (phoneSession != null) {
            phoneSession.hangUpCall();
        }
    }

    /**
     * The cast holds because getEngine always returns a GPhoneEngine; the same applies to the
     * three notification methods below.
     */
    @Override
    public void showAVCallNotif(int iconId, String tickerText, long when, Intent intent) {
        ((GPhoneEngine) GPhoneEngine.getEngine()).showAVCallNotification(iconId, tickerText, when, intent);
    }

    @Override
    public void showAppNotif(int iconId, String tickerText, long when, Intent intent) {
        ((GPhoneEngine) GPhoneEngine.getEngine()).showAppNotification(iconId, tickerText, when, intent);
    }

    @Override
    public void refreshAVCallNotif(int iconId, long when, Intent intent) {
        ((GPhoneEngine) GPhoneEngine.getEngine()).refreshAVCallNotification(iconId, when, intent);
    }

    @Override
    public void cancelAppNotif() {
        ((GPhoneEngine) GPhoneEngine.getEngine()).cancelAppNotification();
    }
}
