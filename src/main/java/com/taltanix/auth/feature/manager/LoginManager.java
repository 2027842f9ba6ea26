/*
 * Manages the sign-in session and the server address settings behind it. Each sign-in goes through
 * the shared HttpManager with a wrapped listener; on a successful reply that listener sets
 * LOGIN_STATE in SettingManager (which isLoggedIn reads), starts the NetRequestQueue, fetches
 * configuration on a background thread and starts the contact, emergency and map services, then
 * notifies the caller. Logout undoes these steps and posts a LogoutEvent. Contact info is cached
 * in memory and restored on demand from a Base64 Java-serialized copy in preferences. Password
 * reset, captcha, password change and version checks are passed on to ServerApi. init(Context)
 * must run before any method that uses the context field.
 */
package com.taltanix.auth.feature.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.ProgressListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinLoginInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.LogUtil;
import com.taltanix.base.utils.SystemUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.callback.OfflineStatusListener;
import com.taltanix.mpublic.bean.auth.event.AlterPasswordResultEvent;
import com.taltanix.mpublic.bean.auth.event.LogoutEvent;
import com.taltanix.mpublic.net.listener.LogoutIntercomResponse;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import app.net.callback.ApiKeyCipher;
import app.net.callback.NetRequestQueue;
import app.net.callback.RequestStateListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.security.InvalidParameterException;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginManager {

    private static final String TAG = "com.taltanix.auth.feature.manager.c";

    private static final Logger logger = LoggerFactory.getLogger(LoginManager.class.getName());

    /**
     * Created lazily by getInstance and shared for the rest of the process.
     */
    private static LoginManager instance;
    private HttpManager networkClient;
    /**
     * SettingManager key read only by the constructor.
     */
    private final String firstKey = "IS_FIRST_KEY";

    // set while a login request is waiting for its result
    private boolean loginPending = false;
    /**
     * Set only by init, so it stays null until init runs; getContactInfo and the error messages in
     * setServerConfig both read it.
     */
    private Context context;
    /**
     * Backs the "loginMessage" preferences file, where the signed-in user's id is written after a
     * login reply.
     */
    private SharedPreferences loginPrefs;
    /**
     * Assigned in getInstance right after construction rather than in the constructor; all writes
     * to loginPrefs go through it.
     */
    private SharedPreferences.Editor editor;

    private ContactInfo contactInfo;

    /**
     * Reads preferences through Utils.getApp(), so the utilcode application must already be set
     * when the first getInstance call happens.
     */
    private LoginManager() {
        loginPrefs = Utils.getApp().getSharedPreferences("loginMessage", Context.MODE_PRIVATE);
        networkClient = HttpManager.getInstance();
        if (!TextUtils.isEmpty(SettingManager.getInstance().getKeyValue(firstKey))) {
            Boolean.parseBoolean(SettingManager.getInstance().getKeyValue(firstKey));
        }
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
            instance.editor = instance.loginPrefs.edit();
        }
        return instance;
    }

    /**
     * True only when the stored LOGIN_STATE string parses as "true", ignoring case; a missing
     * value or any other text gives false.
     */
    public boolean isLoggedIn() {
        if (Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOGIN_STATE))) {
            return true;
        } else {
            return false;
        }
    }

    public void init(Context context) {
        this.context = context;
        networkClient.setContext(context);
    }

    /**
     * Joins visitor, user name and IMEI with underscores; for example visitor "v1", user "alice"
     * and IMEI "123" give "v1_alice_123". An empty IMEI logs an error and returns an empty string
     * instead of a partial key.
     */
    public String buildUserKey(String userName) {
        String imei = SystemUtils.getImei();

        String userKey = HttpManager.getInstance().getVisitor() + "_" + userName;
        if (!"".equals(imei)) {
            return userKey + "_" + imei;
        } else {
            Log.e(TAG, "getImei Error");
            logger.debug("getImei Error");
            return "";
        }
    }

    public void loginWithServer(String userName, String pwd,
                                String encrpytPWD, boolean rememberPwd, final OnRequestResultListener listener) {
        loginPending = true;
        // A null or empty encrypted password is replaced by the user name before it is sent.
        if (encrpytPWD == null || "".equals(encrpytPWD)) {
            encrpytPWD = userName;
        }

        // Saved credentials are written before the request is sent, so they are kept even if the
        // login later fails.
        if (rememberPwd) {
            SettingManager.getInstance().setValue(SettingManager.SettingKey.FTP_USER, userName);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.FTP_PWD, pwd);
        }

        // the primary server becomes the active one
        String ip = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP1);
        String port = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_PORT1);
        SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP, ip);
        SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT, port);
        // Wrapping the listener makes the session setup run before the caller's listener sees the
        // reply.
        networkClient.signInWithPassword(userName, pwd, encrpytPWD, wrapLoginListener(listener));
    }

    public void login(String userName, String userToken, final OnRequestResultListener listener) {
        loginPending = true;
        // A missing token falls back to the user name, the same way loginWithServer treats the
        // encrypted password.
        if (userToken == null || "".equals(userToken)) {
            userToken = userName;
        }
        // the primary server becomes the active one
        String ip = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP1);
        String port = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_PORT1);
        SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP, ip);
        SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT, port);
        networkClient.signInWithToken(userName, userToken, wrapLoginListener(listener));
    }

    /**
     * Unlike the other two sign-ins, this one leaves SERVER_IP and SERVER_PORT as they are, so it
     * uses whichever server is currently active.
     */
    public void loginWithPhone(String number, String password, String imei, final OnRequestResultListener listener) {
        loginPending = true;
        networkClient.signInWithPhone(number, password, imei, wrapLoginListener(listener));
    }

    /**
     * Returns a listener that handles session state and then calls the given listener once for
     * every reply, successful or not.
     */
    private OnRequestResultListener wrapLoginListener(final OnRequestResultListener listener) {
        OnRequestResultListener innerListener = new OnRequestResultListener() {

            @Override
            public void onResult(Response<String> response, NiuxinResultInfo nxInfo) {
                // The pending flag is cleared on every reply, failures included.
                if (loginPending) {
                    loginPending = false;
                }

                // Parsing and session setup run only when both the reply and its info are present;
                // otherwise the caller is still notified below.
                if (nxInfo != null && response != null) {
                    NiuxinLoginInfo loginInfo = (NiuxinLoginInfo) nxInfo;
                    // The response body is encrypted, so it is decrypted before JSON parsing. The
                    // user id is stored whenever data.userInfo is an object, which happens before
                    // the success flag is checked.
                    String jsonStr = ApiKeyCipher.decrypt(response.getResult());
                    JsonObject loginResult = (JsonObject) new JsonParser().parse(jsonStr);
                    if (loginResult.get("data") != null) {
                        JsonObject dataContent = loginResult.get("data").getAsJsonObject();
                        if (dataContent.get("userInfo") != null && dataContent.get("userInfo").isJsonObject()) {
                            JsonObject userInfo = dataContent.get("userInfo").getAsJsonObject();
                            // commit writes synchronously, so the id is on disk before the success
                            // handling below runs.
                            editor.putString("loginUserId", userInfo.get("id").getAsString()).commit();

                        }

                    }
                    Log.d(TAG, "loginInfo.isLoginSuccessed() = " + loginInfo.isLoginSuccessed());
                    // On success the order is: mark LOGIN_STATE true, flag the request queue as
                    // logged in, start the queue, fetch configuration, then start services.
                    if (loginInfo.isLoginSuccessed()) {
                        SettingManager.getInstance().setValue(SettingManager.SettingKey.LOGIN_STATE, "true");
                        NetRequestQueue.getInstance().setLoggedIn(true);
                        NetRequestQueue.getInstance().start();
                        // subscribeOn(io) runs finishLogin and its configuration fetch on a
                        // background thread; observeOn only affects the completion signal, which
                        // has no observer here.
                        Observable.create((ObservableEmitter<Object> emitter) -> finishLogin(emitter))
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                .subscribe();
                        initServices(true);
                    }

                }
                // The caller is told last, so on success the configuration fetch may still be
                // running when its listener runs.
                listener.onResult(response, nxInfo);
            }

            private void finishLogin(ObservableEmitter<Object> emitter) throws Exception {
                registerCallback(null);
                emitter.onComplete();
            }
        };
        return innerListener;
    }

    /**
     * With init true this starts contacts, the emergency media upload and topic manager when
     * present, and the map after checking its file. With false it passes false to contacts and
     * emergency and leaves the map alone.
     */
    private void initServices(boolean init) {

        Api.getApiContacts().init(init);

		if (Api.getApiEmergency() != null) {
			Api.getApiEmergency().initMediaUpload(init);
			Api.getApiEmergency().initTopicManager(init);
		}
		if (Api.getApiMap() != null && init) {
			Api.getApiMap().checkVmpFileExists(Utils.getApp());
		}
        if (Api.getApiMap() != null && init) {
            Api.getApiMap().init(Utils.getApp(), 2);
		}
    }

    /**
     * Stops the conversation connection and the SIP phone first when that user has it enabled.
     * When force is set and intercom is registered, the rest of the logout is left to
     * LogoutIntercomResponse; otherwise local state is cleared here and the server is told.
     */
    public void logout(final OnRequestResultListener listener, boolean force) {
        if (Api.getApiConversation() != null) {
        	Api.getApiConversation().stopConnect();
        }
        String userId = Api.getApiAuth().getMyContactInfo().getId();
        if (Boolean.parseBoolean(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.USE_SIPPHONE + userId))) {
            Api.getApiPhone().stopGPhone(Utils.getApp());
        }

        if (force && Api.getApiIntercom() != null && Api.getApiIntercom().isRegistered()) {
            Api.getApiIntercom().unRegClient(new LogoutIntercomResponse(Utils.getApp(), listener));
        } else {
            // LOGIN_STATE becomes false before the server replies, so isLoggedIn reports false
            // straight away.
            SettingManager.getInstance().setValue(SettingManager.SettingKey.LOGIN_STATE, "false");
            NetRequestQueue.getInstance().stop();
            HttpManager.getInstance().cancelLogin();
            if (Api.getApiMap() != null) {
                Api.getApiMap().stopSendingLocation();
            }

            HttpManager.getInstance().logout(new OnRequestResultListener() {

                @Override
                public void onResult(Response<String> response, NiuxinResultInfo nxInfo) {
                    // Runs only once the server logout replies: services are stopped, the caller
                    // is notified, the cached contact is cleared and then the event is posted.
                    initServices(false);
                    listener.onResult(response, nxInfo);
                    contactInfo = null;
                    EventBus.getDefault().post(new LogoutEvent());
                }
            });
        }
    }

    /**
     * Returns null when the auth API reports no login. Otherwise it returns the cached contact, or
     * rebuilds it from the LOGIN_CONTACT entry in "addressData" by Base64-decoding it and reading
     * one serialized ContactInfo.
     */
    public ContactInfo getContactInfo() {
        if(!Api.getApiAuth().isLogin())
            return null;
        if (contactInfo == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("addressData", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                String contactStr = sharedPreferences.getString("LOGIN_CONTACT", "");
                // An empty stored string means no saved contact, and the method returns null.
                if (contactStr.length() > 0) {
                    LogUtil.debug("hh", "zyAppContact加载");
                    byte[] mByte = Base64.decode(contactStr, Base64.DEFAULT);
                    ByteArrayInputStream bais = new ByteArrayInputStream(mByte);
                    try {
                        ObjectInputStream ois = new ObjectInputStream(bais);
                        contactInfo = (ContactInfo) ois.readObject();
                        LogUtil.debug("hh", "取出ZYApplication.contactInfo");
                        // The streams are closed only when reading succeeds. Any read error is
                        // printed and leaves contactInfo null, so the next call tries the stored
                        // copy again.
                        ois.close();
                        bais.close();
                    } catch (StreamCorruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.debug("hh", "zyAppContact为空");
                }
            }
        }


        return contactInfo;
    }

    /**
     * Persists through CommonUtils first and then replaces the in-memory copy, so later
     * getContactInfo calls skip the stored copy.
     */
    public void setContactInfo(ContactInfo contactInfo) {
        CommonUtils.saveContactInfo(context, contactInfo);
        this.contactInfo = contactInfo;
    }

    /**
     * Called after login with a null listener, so no one is told when that configuration fetch
     * finishes.
     */
    public void registerCallback(RequestStateListener listener) {
        ConfigLoader.getInstance().fetchConfiguration(listener);
    }

    /**
     * Validates and stores the server addresses; with useStandby the backup server is stored as well.
     */
    public void setServerConfig(String mainIp, String mainPort, String backupIp, String backupPort, boolean useStandby) {
        // With standby enabled, all four values must be non-empty and both hosts must pass
        // isValidHost before any port is parsed.
        if (useStandby) {
            if (mainIp.isEmpty() || mainPort.isEmpty() || backupIp.isEmpty() || backupPort.isEmpty()) {
                throw new InvalidParameterException("信息不能为空");
            }
            if (!CommonUtils.isValidHost(mainIp)) {
                throw new InvalidParameterException(context.getString(R.string.incorrect_main_domain));
            }
            if (!CommonUtils.isValidHost(backupIp)) {
                throw new InvalidParameterException(context.getString(R.string.incorrect_backup_domain));
            }
            // A non-numeric port throws NumberFormatException from Integer.valueOf rather than
            // InvalidParameterException. Values from 0 to 65535 inclusive pass, so "8080" is
            // accepted and "70000" is rejected.
            int mainPortValue = Integer.valueOf(mainPort);
            if (mainPortValue < 0 || mainPortValue > 65535) {
                throw new InvalidParameterException(context.getString(R.string.incorrect_main_port));
            }
            int backupPortValue = Integer.valueOf(backupPort);
            if (backupPortValue < 0 || backupPortValue > 65535) {
                throw new InvalidParameterException(context.getString(R.string.incorrect_backup_port));
            }
            // Settings are written only after every check has passed, so rejected input leaves the
            // stored addresses unchanged.
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP1, mainIp);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT1, mainPort);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP2, backupIp);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT2, backupPort);
            // Stored as the text "true" or "false".
            SettingManager.getInstance().setValue(SettingManager.SettingKey.USE_STANDBY_IP, "" + useStandby);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP, mainIp);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT, mainPort);
            String address = mainIp + ":" + mainPort;
            HttpManager.getInstance().setServerUrl(EnumServer.AS.valueOf(), address);
        } else {
            if (mainIp.isEmpty() || mainPort.isEmpty()) {
                throw new InvalidParameterException("信息不能为空");
            }
            if (!CommonUtils.isValidHost(mainIp)) {
                throw new InvalidParameterException(context.getString(R.string.incorrect_domain));
            }
            int mainPortValue = Integer.valueOf(mainPort);
            if (mainPortValue < 0 || mainPortValue > 65535) {
                throw new InvalidParameterException(context.getString(R.string.incorrect_port));
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP1, mainIp);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT1, mainPort);
            // In single-server mode the stored backup address and port are left as they were.
            SettingManager.getInstance().setValue(SettingManager.SettingKey.USE_STANDBY_IP, "" + useStandby);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP, mainIp);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT, mainPort);
            String address = mainIp + ":" + mainPort;
            HttpManager.getInstance().setServerUrl(EnumServer.AS.valueOf(), address);
        }
    }

    /**
     * 重置密码
     *
     * @param userName
     * @param code
     * @param newPwd
     * @param listener
     */
    public void sendRequest(String userName, String code, String newPwd, final OnRequestResultListener listener) {

        // Passed straight to ServerApi; the reply goes to the caller's listener unchanged.
        ServerApi.getInstance().resetPasswordByUser(userName, code, newPwd, listener);
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param listener
     */
    public void queryAccount(String phone, final OnRequestResultListener listener) {
        // Passed straight to ServerApi with the caller's listener.
        ServerApi.getInstance().getCaptcha(phone, listener);
    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPwd, String newPwd) {

        // The result goes out only as an AlterPasswordResultEvent: -1 when no result info arrives,
        // otherwise the server's status code.
        ServerApi.getInstance().changePassword(oldPwd, newPwd, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo nxInfo) {
                if (nxInfo == null) {
                    EventBus.getDefault().post(new AlterPasswordResultEvent(-1));
                } else {
                    EventBus.getDefault().post(new AlterPasswordResultEvent(nxInfo.getStatus().code));
                }
            }
        });
    }

    public void checkAndReconnect(final OfflineStatusListener listener) {
        ServerApi.getInstance().getVersionWithHandler(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo nxInfo) {
                // The listener's onComplete is called only when the version check fails or returns
                // a non-zero status; a successful check only logs.
                if (nxInfo == null || nxInfo.status.code != 0) {
                    listener.onComplete();
                } else {
                    GLogger.logDebug("chekAndReconnect onResult success");
                }

            }
        }, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                GLogger.logDebug("chekAndReconnect onRetryFinish reconnectListener onSuccess"
                        + ", retryTimes " + progress);

                // Each retry count reported by the version request is passed on to the caller.
                listener.onProgress(progress);
            }
        });

    }

}
