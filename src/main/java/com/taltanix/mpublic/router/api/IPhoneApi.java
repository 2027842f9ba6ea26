/*
 * Provider contract of the SIP phone module, reached through Api.getApiPhone().
 */
package com.taltanix.mpublic.router.api;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.setting.SipPhoneSettingBean;
import com.taltanix.mpublic.bean.gphone.GPhoneHistoryInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;

import java.util.List;

public interface IPhoneApi extends IProvider {
    void stopGPhone(Context context);

    void restartGPhone(Context context);

    void initGPhone(Context context);

    void sendSipRegisterRequest();

    void setSipPhoneSetting(SipPhoneSettingBean sipPhoneSetting);

    boolean isGPhoneRegister();

    void registerUsbVideoProducer();

    void unregisterUsbVideoProducer();

    void startVideoConference(Context context, String contactId, OnRequestResultListener listener);

    boolean makeCall(Context context, String number, GPhoneMediaType type);

    boolean makeCall(Context context, String outPhoneNum, GPhoneMediaType type, boolean callThroughServerIfUnregistered);

    void checkPermissionsAndMakeCall(Context context, String number, GPhoneMediaType type);

    boolean isGPhoneInCall();

    void getSipInfo();

    void setServerHost(String host, int port);

    void addGPhoneHistoryUpdateObserver();

    List<GPhoneHistoryInfo> getEventList();

    List<GPhoneHistoryInfo> getObservableHistoryInfos();

    void handUpCall(long sessionId);

    void showAVCallNotif(int iconId, String tickerText, long when, Intent intent);

    void showAppNotif(int iconId, String tickerText, long when, Intent intent);

    void refreshAVCallNotif(int iconId, long when, Intent intent);

    void cancelAppNotif();
}
