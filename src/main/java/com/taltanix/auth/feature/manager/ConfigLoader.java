/*
 * Fetches the server configuration asynchronously through ServerApi, decrypts it and stores its
 * parts. Per-module settings go to whichever module APIs are non-null, and a few values go to
 * SettingManager or the private "addressData" preferences. initAddressPrefs must run before a
 * fetch completes, because applyConfiguration writes the area into those preferences.
 */
package com.taltanix.auth.feature.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.LocationSettingBean;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.setting.SipPhoneSettingBean;
import com.taltanix.base.setting.VideoConferenceSettingBean;
import com.taltanix.base.setting.VideoRecorderSettingBean;
import com.taltanix.base.setting.VideoReviewBean;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.router.api.Api;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import app.net.callback.ApiKeyCipher;
import app.net.callback.RequestStateListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * load server configuration
 */
public class ConfigLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigLoader.class.getName());
    private static ConfigLoader instance;
    /**
     * Set by initAddressPrefs and null until then.
     */
    private SharedPreferences prefs;


    private ConfigLoader() {

    }

    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    public void initAddressPrefs(Context context) {
        String prefName = "addressData";
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        prefs.edit();
    }

    /**
     * 通过调用server api方法获取配置文件
     */
    public void fetchConfiguration(final RequestStateListener listener) {
        ServerApi.getInstance().getAppConfiguration(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                // The listener is notified first and on every result, success or failure, so it
                // cannot tell whether settings were applied.
                if (listener != null) {
                    listener.onRequestFinished();
                }

                // Only status code 0 leads to saving; any other code, or a null result, skips it.
                if (result != null && result.getStatus().code == 0) {
                    // The payload arrives encrypted, and an empty decrypted string skips saving.
                    String dataStr = ApiKeyCipher.decrypt(response.getResult());
                    if (!TextUtils.isEmpty(dataStr)) {
                        JsonParser parser = new JsonParser();
                        JsonObject wrapper = (JsonObject) parser.parse(dataStr);
                        if (wrapper.get("data") != null) {
                            JsonObject data = wrapper.get("data").getAsJsonObject();
                            // An exception from applyConfiguration, such as one from a missing
                            // key, is logged here and stops the remaining steps. Settings applied
                            // earlier in that call stay saved.
                            try {
                                applyConfiguration(data);
                            } catch (Exception e) {
                                LOGGER.error("save configuration throw out an exception", e);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 保存配置到本地
     */
    private void applyConfiguration(JsonObject data) {
        JsonObject configuration = data;
        // Module settings are applied only when WHETHER_LOAD_CONFIGURATION holds "true". The
        // gmeet, contacts and area values below are saved regardless.
        if (Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION))) {
            // A null module API skips its section.
            if (Api.getApiPhone() != null) {
                Gson gson = new Gson();
                // Each section is a JSON string nested inside the object, so it is read as a
                // string and parsed again into its bean. A missing section throws and aborts the
                // rest.
                SipPhoneSettingBean sipPhoneSettingBean = gson.fromJson(configuration.get("sipSetting").getAsString(), SipPhoneSettingBean.class);
                Api.getApiPhone().setSipPhoneSetting(sipPhoneSettingBean);
            }
            if (Api.getApiVideoConference() != null) {
                Gson gson = new Gson();
                VideoConferenceSettingBean videoConferenceSettingBean = gson.fromJson(configuration.get("videoConference").getAsString(), VideoConferenceSettingBean.class);
                Api.getApiVideoConference().setVideoConferenceConfigure(videoConferenceSettingBean);
            }
            if (Api.getApiMap() != null) {
                Gson gson = new Gson();
                LocationSettingBean locationSettingBean = gson.fromJson(configuration.get("location").getAsString(), LocationSettingBean.class);
                Api.getApiMap().setLocationConfigure(locationSettingBean);
            }
            if (Api.getApiLive() != null) {
                Gson gson = new Gson();
                VideoReviewBean videoReviewBean = gson.fromJson(configuration.get("videoReview").getAsString(), VideoReviewBean.class);
                Api.getApiLive().setLiveConfigure(videoReviewBean);
            }
            if (Api.getApiConversation() != null) {
                Gson gson = new Gson();
                VideoRecorderSettingBean videoReviewBean = gson.fromJson(configuration.get("videoRecorder").getAsString(), VideoRecorderSettingBean.class);
                Api.getApiConversation().setVideoRecorderConfigure(videoReviewBean);
            }
        }
        // The gmeet value is also a nested JSON string, and its meetPermission flag is copied to
        // SettingManager. A missing or JSON-null value leaves the permission unchanged.
        JsonElement photo = configuration.get("gmeet");
        if (photo != null && !photo.isJsonNull()) {
            String gmeet = photo.getAsString();
            if (gmeet != null) {
                JsonParser parser = new JsonParser();
                JsonObject gmeetObj = parser.parse(gmeet).getAsJsonObject();
                boolean permission = gmeetObj.get("meetPermission").getAsBoolean();
                SettingManager.getInstance().setGMeetExPermission(permission);
            }
        }
        // There is no null check on useLocalContacts, so that key must be present or the call
        // throws before the area is saved.
        SettingManager.getInstance().setValue(SettingManager.SettingKey.IS_USE_LOCAL_ADDRESS, configuration.get("useLocalContacts").getAsString());

        if (configuration.get("area") != null) {
            String area = configuration.get("area") == null ? "" : configuration.get("area").getAsString();
            // One leading zero is removed; for example, "010" becomes "10". A value without a
            // leading zero is saved as is.
            if (area != null && area.startsWith("0")) {
                area = area.substring(1);
            }
            // commit writes synchronously, and prefs must already be set by initAddressPrefs.
            prefs.edit().putString("AREA", area).commit();
        }
    }
}
