/*
 * Loads the user's SIP account from the server and applies it to settings and the SIP engine.
 * fetchSipInfo drops the reply if the user has logged out. On success it applies the returned
 * SipInfo; on a failure code it shows a matching toast and applies a blank SipInfo instead.
 * applySipInfo stores the domain and credentials under user-specific keys, writes the engine's
 * identity and network settings, and commits them. If the user's use-SIP-phone setting is true, it
 * then either posts an event to a running, registered NativeService or starts the service.
 */
package com.taltanix.gphone.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ServiceUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.base.GPhoneServiceController;
import com.taltanix.gphone.base.NativeService;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.SipInfo;
import com.taltanix.mpublic.net.bean.SipInfoResult;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SipAccountManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(SipAccountManager.class);
    public static void fetchSipInfo() {
        ServerApi.getInstance().getSipInfo(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                //判断当前用户登录状态，如果用户退出登录，忽略本次请求
                if (!Api.getApiAuth().isLogin()) {
                    LOGGER.debug("APP is logout,ignore this result");
                    return;
                }
                // A null result is ignored: no toast, and the stored SIP settings stay as they
                // are.
                if (result != null) {
                    if (result.getStatus().code == 0) {
                        SipInfo sipInfo = ((SipInfoResult) result).data;
                        if (sipInfo != null) {
                            String account = sipInfo.getAccount();
                            //当前账号无sip账号
                            if (TextUtils.isEmpty(account)) {
                                UiUtils.showToast(Utils.getApp().getString(R.string.not_have_sip_accounts));
                            }

                            // The info is applied even when the account is empty, so blank
                            // credentials overwrite earlier ones after the toast.
                            applySipInfo(sipInfo);
                        }

                    } else if (result.getStatus().code != 0) {
                        if (205 == result.getStatus().code) {
                            UiUtils.showToast(Utils.getApp().getString(R.string.gphone_user_sip_registered));
                        } else if (203 == result.getStatus().code) {
                            UiUtils.showToast(Utils.getApp().getString(R.string.not_have_sip_accounts));
                        } else {
                            UiUtils.showToast(Utils.getApp().getString(R.string.gphone_get_sip_failed));
                        }
                        // Empty ip, account and password replace any stored SIP credentials after
                        // a failed fetch, so the old account isn't used.
                        SipInfo sipInfo = new SipInfo();
                        sipInfo.setIp("");
                        sipInfo.setAccount("");
                        sipInfo.setPassword("");
                        applySipInfo(sipInfo);
                    }
                }


            }
        });
    }

    public static void applySipInfo(SipInfo sipInfo ) {
        String ip;
        int port;
        String account;

        String serverIp = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP);
        ip = sipInfo.getIp();
        port = sipInfo.getPort();

        account = sipInfo.getAccount();
        String domain = !TextUtils.isEmpty(ip) ? ip + ":" + port : "";
        SettingManager.getInstance().setValue(SettingManager.SettingKey.CALL_SIP_DOMAIN, domain);
        String userId = Api.getApiAuth().getMyContactInfo().getId();
        // Keys that include the server IP keep separate values for each user on each server; the
        // CALL_SIP_* keys vary only by user.
        SettingManager.getInstance().setKeyValue("linphoneDomain:" + userId + serverIp, domain );
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.CALL_SIP_USER_NAME + userId, account);
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.CALL_SIP_PASSWORD + userId, sipInfo.getPassword());
        SettingManager.getInstance().setKeyValue("linphoneName:" + userId + serverIp, account);
        SettingManager.getInstance().setKeyValue("linphonePassword:" + userId + serverIp, sipInfo.getPassword());


        INgnConfigurationService config = ((GPhoneEngine) GPhoneEngine.getEngine()).getConfigurationService();
        String user_name = sipInfo.getAccount();
        // The public identity is built as sip:account@ip; the private identity is the bare
        // account. The same ip also serves as P-CSCF host and realm.
        String impu_default = "sip:" + user_name + "@" + ip;
        config.putString(NgnConfigurationEntry.IDENTITY_IMPI, user_name);
        config.putString(NgnConfigurationEntry.IDENTITY_IMPU, impu_default);
        //密码
        config.putString(NgnConfigurationEntry.IDENTITY_PASSWORD, sipInfo.getPassword());
        config.putString(NgnConfigurationEntry.NETWORK_PCSCF_HOST, ip);
        config.putInt(NgnConfigurationEntry.NETWORK_PCSCF_PORT, port);
        config.putString(NgnConfigurationEntry.NETWORK_REALM, ip);
        // Nothing written to the configuration above takes effect until this commit.
        config.commit();

        String useSip = SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.USE_SIPPHONE + Api.getApiAuth().getMyContactInfo().getId());
        // parseBoolean gives false for null or any text other than "true" in any case, so without
        // that setting no service action happens.
        boolean isUseSip = Boolean.parseBoolean(useSip);
        if (isUseSip) {
            //如果已经注册则不需要开启NativeService
            if (ServiceUtils.isServiceRunning(Utils.getApp(), NativeService.class.getName()) && NativeService.registered) {
                Log.d("SipUtils", "startGPhone,NativeService is Existed and GPhone registered");
                LOGGER.debug("startGPhone,NativeService is Existed and GPhone registered");
                EventBus.getDefault().post(new org.fenvavia.utils.b());
            } else {
                GPhoneServiceController.getInstance().startService(Utils.getApp());
            }
        }


    }
}
