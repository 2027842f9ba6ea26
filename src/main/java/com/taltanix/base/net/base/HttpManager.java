/*
 * Builds, signs and sends the app's HTTP requests through Ion, and runs the login, relogin and
 * logout flows against the configured servers. A caller supplies a RequestBean.
 * sendEncryptedMessage, sendHttpMessage or one of the upload and download senders turns it into a
 * request to protocolPrefix + serverUrls[server] + path, adds signature, user, visitor and token
 * headers, and hands the Ion result to a FutureCallback. For login, signInWithPassword or
 * signInWithToken claims the loggingIn flag and doLogin wraps the send in an RxJava chain.
 * LoginCallback then decrypts the reply, stores the token through saveLoginInfo and calls
 * fetchNetConfig, which stores the network configuration before the caller's listener and the
 * connection listeners hear of success. The shared mutable state is token, loggingIn,
 * loginDisposable, serverUrls and okHttpClient, so setContext and the server URLs must be set
 * before any request is sent.
 */
package com.taltanix.base.net.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NetConfigInfo;
import com.taltanix.base.net.bean.NetRequestBean;
import com.taltanix.base.net.bean.NiuxinLoginInfo;
import com.taltanix.base.net.bean.NiuxinNetConfigInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.config.EVisitor;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.setting.SettingManager.SettingKey;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.NetworkUtils;
import com.taltanix.base.utils.SystemUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.http.spdy.SpdyMiddleware;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.util.Charsets;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

import app.net.callback.ApiKeyCipher;
import app.net.callback.EncryptedHttpCallback;
import app.net.callback.EncryptedHttpCallbackV2;
import app.net.callback.FileDownloadCallback;
import app.net.callback.LogoutCallback;
import app.net.callback.NetworkHelper;
import app.net.callback.StringParser;
import app.net.callback.UploadResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpManager {

    /**
     * Timeout in milliseconds for sendHttpMessage and sendEncryptedMessage; the upload senders set
     * no timeout of their own, and sendDownloadMessage uses a fixed 30000 instead.
     */
    private int timeoutMillis = 21000;

    /**
     * Created lazily by getInstance, so the constructor, and with it the USE_SSL lookup, runs on
     * the first call only.
     */
    private static HttpManager instance = null;

    private static final Logger logger = LoggerFactory.getLogger(HttpManager.class);
    private static final String TAG = HttpManager.class.getName();

    /**
     * Needed by Ion.with, the network checks and the version lookup; until setContext is called it
     * is null.
     */
    private Context context;
    /**
     * Prepended by getHttpServerUrl to every stored server entry; the constructor picks it from
     * USE_SSL, and setProtocolPrefix can change it later.
     */
    private String protocolPrefix = "http://";
    /**
     * Keyed by EnumServer.valueOf() strings, with host:port values that carry no scheme, as
     * getMainServerUrl builds them; the raw value also goes into the X-Host header.
     * ConcurrentHashMap rejects null keys and values, so setServerUrl throws on a null url.
     */
    private Map<String, String> serverUrls = new ConcurrentHashMap<>();
    private EVisitor visitor = EVisitor.nuchat;
    /**
     * Session token from the last successful login. Every login send first clears it, so the login
     * request goes without X-Token, and saveLoginInfo sets it on success.
     */
    private String token;
    /**
     * True while a login request is in flight. checkLoginAllowed and signInWithPhone set it;
     * LoginCallback.handleLoginResult and cancelLogin clear it.
     */
    private boolean loggingIn = false;
    /**
     * Subscription of the current doLogin chain; its onSubscribe replaces it and its onComplete
     * clears it, so at most one login chain is tracked at a time.
     */
    private Disposable loginDisposable;
    /**
     * Stays null until configureSsl runs; that method always leaves a client here and also
     * installs it as Glide's URL loader.
     */
    private OkHttpClient okHttpClient;
    protected JsonParser jsonParser = new JsonParser();

    /**
     * Stays null until fetchNetConfig receives a configuration with status code 0.
     */
    private NetConfigInfo netConfigInfo;

    private HttpManager() {
        // A missing or empty USE_SSL value is read as "false".
        String useSSL = SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_SSL);
        // Boolean.valueOf yields true only for "true" in any letter case, so a value such as "1"
        // or "yes" selects plain http.
        Boolean ssl = Boolean.valueOf(TextUtils.isEmpty(useSSL) ? "false" : useSSL);
        if (ssl) {
            setProtocolPrefix("https://");
        } else {
            setProtocolPrefix("http://");
        }
    }

    public static HttpManager getInstance() {
        if (instance == null)
            instance = new HttpManager();
        return instance;
    }


    /**
     * 获取请求url
     */
    public String getHttpServerUrl(String key) {
        // A key that was never set gives null here, and the string concatenation below turns that
        // into the literal text "null" after the prefix.
        String serverUrl = serverUrls.get(key);
        Log.d(TAG, "get http server key:" + key + " Url: " + protocolPrefix + serverUrl);
        return protocolPrefix + serverUrl;
    }

    public NetConfigInfo getNetConfigInfo() {
        return netConfigInfo;
    }

    /**
     * 将loggingIn状态变量复位和rxjava的dispose()操作放在同一个方法体里面同步完成
     */
    public void cancelLogin() {
        // Acts only while a login chain is live. Disposing stops onNext from reaching
        // handleLoginResult, which would otherwise clear loggingIn, so the flag is cleared here in
        // the same step.
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            Log.i("tagg", "2移除登录请求调用dispose");
            loggingIn = false;
            loginDisposable.dispose();
            loginDisposable = null;
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * build common httpheaders
     */
    public HashMap<String, String> buildCommonHeaders() {
        // Gives callers the same header set that the upload senders use, with a fresh signature
        // each time; the timestamp and nonce change per call, so build a new map for each request.
        HashMap<String, String> headers = new HashMap<>();
        // A null body is signed here, as in the raw and upload sends; sendEncryptedMessage instead
        // signs the encrypted body.
        SignatureUtil.Signature signature = SignatureUtil.createSignature(null);

        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("connection", "keep-alive");
        headers.put("X-Encrypt-Type", "raw");
        headers.put("X-Signature", signature.sign);
        headers.put("X-Timestamp", signature.timestamp);
        headers.put("X-nonce", signature.nonce);
        headers.put("Charsert", "UTF-8");
        // The token can still be null here, and HashMap then stores a null value under X-Token.
        headers.put("X-Token", token);
        headers.put("Accept-Encoding", "null");
        headers.put("X-User-Name", SettingManager.getUser());
        headers.put("X-Client-Version", CommonUtils.getAppVersionName(context));
        // The X-Host value always comes from the AS entry, whatever server the request later
        // targets.
        headers.put("X-Host", this.serverUrls.get(EnumServer.AS.valueOf()));
        headers.put("X-Visitor", this.getVisitor().valueOf());

        return headers;
    }

    public void toggleServer() {
        // Flips the AS entry between the main and standby addresses. Example: with main "a:80" and
        // standby "b:80", an AS value of "a:80" becomes "b:80", and a second call restores "a:80".
        // Any other current value, an unset one included, switches to main.
        if (getMainServerUrl().equals(this.serverUrls.get(EnumServer.AS.valueOf()))) {
            setServerUrl(EnumServer.AS.valueOf(), getStandbyServerUrl());
        } else {
            setServerUrl(EnumServer.AS.valueOf(), getMainServerUrl());
        }
    }

    /**
     * Holds listeners told true after a successful network configuration and false when logout
     * starts; addConnectionListener keeps out duplicates.
     */
    private List<BooleanListener> connectionListeners = new ArrayList<BooleanListener>();

    public void removeConnectionListener(BooleanListener listener) {
        if (connectionListeners.contains(listener)) {
            connectionListeners.remove(listener);
        }
    }

    /**
     * login not allowed,1.net not work,2.is logining
     */
    private boolean checkLoginAllowed(OnRequestResultListener resultListener) {
        // A true return means the login must not go ahead. Offline, the listener gets (null, null)
        // and, unlike the branch below, it is called without a null check.
        if (!NetworkUtils.isNetworkConnected(context)) {
            logger.debug("NetworkUtils isNetWorkAvailable return false,not going to try login");
            Log.d(TAG, "NetworkUtils isNetWorkAvailable return false,not going to try login");
            resultListener.onResult(null, null);
            return true;
        }

        // A second login while one is in flight gets a synthesized status 233300, which
        // reconnect's listener recognises and reports through onRequestFailed.
        if (loggingIn) {
            logger.error("app is logining,give up repeat login request ");
            Log.e(TAG, "app is logining,give up repeat login request");
            if (resultListener != null) {
                NiuxinResultInfo resultInfo = new NiuxinResultInfo();
                NiuxinResultInfo.Status status = new NiuxinResultInfo.Status();
                status.setCode(233300);
                resultInfo.setStatus(status);
                resultListener.onResult(null, resultInfo);
            }
            return true;
        }

        // The flag is claimed before the request is built, so a call that arrives before the reply
        // is handled is turned away by the check above.
        loggingIn = true;
        return false;
    }

    public EVisitor getVisitor() {
        return this.visitor;
    }

    /**
     * 获取服务器 serverKey url
     */
    public String getServerUrl(String key) {
        // Returns the raw host:port entry without the prefix, or null for a key that was never
        // set.
        String serverUrl = this.serverUrls.get(key);
        Log.d(TAG, "get server key:" + key + " Url: " + serverUrl);
        return serverUrl;
    }

    /**
     * 发送网络请求(http)
     */
    public void sendHttpMessage(final RequestBean requestBean, FutureCallback callback) {
        // Sends the body as plain text with X-Encrypt-Type "raw". It has no network check, unlike
        // sendEncryptedMessage, and a null body is sent as an empty string.
        String body = "";
        if (requestBean.getBody() != null) {
            body = requestBean.getBody();
        }
        String info = String.format("Command:%s, data:%s, url:%s", requestBean.getMethod(), requestBean.getBody(), requestBean.getUrl());
        logger.debug("sendHttpMessage : " + info);
        Log.i(TAG, "sendHttpMessage " + info);

        // The signature is made over null rather than the body, so it does not depend on the
        // payload.
        SignatureUtil.Signature signature = SignatureUtil.createSignature(null);
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        // Ion takes the method from the bean and the full URL from the server prefix, the stored
        // entry and the path.
        loadBuilder.load(requestBean.getMethod(), this.getHttpServerUrl(requestBean.getServer().valueOf()) + requestBean.getUrl());
        RequestBuilder builder = ((Builders.Any.B) loadBuilder)
                .setTimeout(timeoutMillis)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("X-Encrypt-Type", "raw")
                .setHeader("X-Visitor", visitor.valueOf())
                .setHeader("X-Signature", signature.sign)
                .setHeader("X-Timestamp", signature.timestamp)
                .setHeader("X-nonce", signature.nonce)
                .setHeader("Accept-Encoding", "gzip")
                .setHeader("X-User-Name", SettingManager.getUser())
                .setHeader("X-Client-Version", CommonUtils.getAppVersionName(context))
                .setHeader("X-Host", this.serverUrls.get(requestBean.getServer().valueOf()))
                .setHeader("X-Visitor", this.getVisitor().valueOf());
        // X-Token is added only once a login has stored a token, so requests sent before that
        // carry no token header.
        if (token != null)
            builder.setHeader("X-Token", token);
        ((Builders.Any.F) builder.setStringBody(body))
                .as(new StringParser(Charsets.UTF_8))
                .withResponse()
                .setCallback(callback);
    }

    public void addConnectionListener(BooleanListener connectionListener) {
        // The contains check keeps a listener from being registered twice, so it is notified once
        // per event.
        if (!connectionListeners.contains(connectionListener)) {
            connectionListeners.add(connectionListener);
        }
    }

    /**
     * protocol prefix like http:// or https://
     *
     * @param prefix
     */
    public void setProtocolPrefix(String prefix) {
        // Affects only later calls to getHttpServerUrl; builders that have already been created
        // keep their URL.
        this.protocolPrefix = prefix;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 信任https证书
     *
     * @param useSSL
     */
    public void configureSsl(boolean useSSL) {
        // With useSSL true, trusts the certificate that NetworkHelper loads and configures both
        // Ion's SSL middleware and an OkHttp client. Otherwise it builds a default OkHttp client.
        // Either way it ends by routing Glide's URL loads through okHttpClient.
        TrustManager[] trustManagers = null;
        if (useSSL) {
            try {
                Certificate certificate = NetworkHelper.loadCertificate(context);
                // The certificate goes into a fresh in-memory BKS keystore that feeds the
                // TrustManagerFactory.
                KeyStore ks = KeyStore.getInstance("BKS");
                // Loading with null initialises an empty keystore; setCertificateEntry on a
                // keystore that was never loaded throws KeyStoreException.
                ks.load(null, null);
                ks.setCertificateEntry("ca", certificate);

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);
                trustManagers = tmf.getTrustManagers();
                // NetworkHelper builds the final trust managers from the factory's managers and
                // the certificate; these go to Ion and the SSLContext.
                trustManagers = NetworkHelper.createTrustManagers(trustManagers, certificate);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);

                // Configures the default Ion instance that the send methods obtain through
                // Ion.with(context).
                SpdyMiddleware spdyMiddleware = Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware();
                spdyMiddleware.setTrustManagers(trustManagers);
                // Uses the host part of the AS entry, the text before the first ':', so the AS
                // entry must be set before this call; a null entry throws NullPointerException,
                // which none of the catch clauses handle.
                spdyMiddleware.setHostnameVerifier(NetworkHelper.trustAllHostnames(this.getServerUrl(
                        EnumServer.AS.valueOf()).split(":")[0]));
                spdyMiddleware.setSSLContext(sslContext);
                // The OkHttp client is built from the factory's own trust managers, not the array
                // produced by createTrustManagers above.
                okHttpClient = NetworkHelper.createOkHttpClient(tmf.getTrustManagers(), certificate);
                GLogger.logDebug("setSSLContext use ssl");
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // After a caught failure a plain client is used. On a repeated call, a client from an
            // earlier run is kept instead.
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
        } else {
            okHttpClient = new OkHttpClient();
            GLogger.logDebug("okHttpClient do not use ssl");
        }
        //replace ssl client
        try {
            // Swapping Glide's GlideUrl to InputStream loader sends image loads through the same
            // client. Any failure is caught and logged, so Glide keeps its previous loader.
            Glide.get(Utils.getApp()).getRegistry().replace(GlideUrl.class,
                    InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        } catch (Exception e) {
            e.printStackTrace();
            GLogger.logError("replace okHttpClient throw out an exception", e);
        }
    }

    public String getStandbyServerUrl() {
        // The standby address is joined from SERVER_IP2 and SERVER_PORT2 as "ip:port", the same
        // form that toggleServer compares with the AS entry.
        String url = SettingManager.getInstance().getValue(SettingKey.SERVER_IP2) + ":"
                + SettingManager.getInstance().getValue(SettingKey.SERVER_PORT2);
        Log.d(TAG, "standby Server Url : " + url);
        return url;
    }

    /**
     * Maps the configuration JSON onto NetConfigInfo. The first five keys are read without a
     * check, so a missing key throws NullPointerException from get(...).getAsString().
     */
    private NetConfigInfo parseNetConfig(JsonObject data) {
        NetConfigInfo netConfigInfo = new NetConfigInfo();
        netConfigInfo.setBaseNetwork(data.get("base.network").getAsString());
        netConfigInfo.setInforbusWs2sPort(data.get("inforbus.ws2s.port").getAsString());
        netConfigInfo.setInforbusBoshPort(data.get("inforbus.bosh.port").getAsString());
        netConfigInfo.setInforbusBasePort(data.get("inforbus.base.port").getAsString());
        netConfigInfo.setInforbusIp(data.get("inforbus.ip").getAsString());
        // Both the absence check and the isJsonNull check are needed: getAsString on a JSON null
        // throws UnsupportedOperationException. A missing address becomes "", so fetchNetConfig
        // never stores null in serverUrls.
        if (data.get("pems.address") != null && !data.get("pems.address").isJsonNull()) {
            netConfigInfo.setPemsAddress(data.get("pems.address").getAsString());
        } else {
            netConfigInfo.setPemsAddress("");
        }
        if (data.get("gmeet.address") != null && !data.get("gmeet.address").isJsonNull()) {
            netConfigInfo.setgMeetAddress(data.get("gmeet.address").getAsString());
        } else {
            netConfigInfo.setgMeetAddress("");
        }
        // When the file port is absent, NetConfigInfo keeps whatever default it holds.
        if (data.get("inforbus.file.port") != null && !data.get("inforbus.file.port").isJsonNull()) {
            netConfigInfo.setInforbusFilePort(data.get("inforbus.file.port").getAsInt());
        }
        return netConfigInfo;
    }

    /**
     * 设置服务器地址
     */
    public void setServerUrl(String key, String url) {
        // A later put for the same key replaces the earlier entry; toggleServer and fetchNetConfig
        // rely on this.
        Log.d(TAG, "set serverKey:" + key + " Server Url: " + url);
        this.serverUrls.put(key, url);
    }

    /**
     * http reconnect
     *
     * @param request    request to resend after login
     * @param recontinue resend an encrypted request
     */
    public void reconnect(final RequestBean request, final boolean recontinue) {
        // Marks the app as reconnecting; only a successful login in handleLoginResult sets this
        // back to "false".
        SettingManager.getInstance().setValue(SettingKey.RECONNECTING_STATE, "true");
        // Decides what happens to the pending request once the relogin result arrives. Status 0
        // resends it, 233300 reports it as failed, and 100000, any other code or a null result
        // finishes it through handleResponseCallback. A null result also shows a connection-error
        // toast.
        OnRequestResultListener resultListener = new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
                // A non-null resultInfo is assumed to carry a status, since getStatus().code is
                // read without a check.
                if (resultInfo != null && resultInfo.getStatus().code == 100000) {
                    if (request != null) {
                        handleResponseCallback(request, response, null);
                        if (request.getResultHandler() != null)
                            request.getResultHandler().onRequestFinished();
                    }
                } else if (resultInfo != null
                        && resultInfo.getStatus().code == 233300) {
                    // 233300 comes from checkLoginAllowed when another login is already running;
                    // the request is reported through onRequestFailed rather than
                    // onRequestFinished.
                    Log.e(TAG, "app is logining,do nothing");
                    logger.info("app is logining,do nothing");
                    if (request != null) {
                        handleResponseCallback(request, response, null);
                        if (request.getResultHandler() != null)
                            request.getResultHandler().onRequestFailed(request);
                    }
                } else if (resultInfo == null) {
                    // A null result is what the offline paths of checkLoginAllowed and
                    // sendEncryptedMessage deliver, as well as the failure paths of LoginCallback
                    // and fetchNetConfig.
                    ToastUtils.showShort(R.string.connection_error);
                    if (request != null) {
                        handleResponseCallback(request, response, null);
                        if (request.getResultHandler() != null)
                            request.getResultHandler().onRequestFinished();
                    }
                } else if (resultInfo.getStatus().code == 0) {
                    // Status 0 is the relogin success that fetchNetConfig forwards. The request is
                    // resent according to its type, tested in this order with the first match
                    // winning. Each resend raises the retry count by one, and nothing here limits
                    // it.
                    if (request != null) {
                        if (request instanceof BatchUploadRequestBean) {
                            request.setRetryCount(request.getRetryCount() + 1);
                            BatchUploadRequestBean uploadRequest = (BatchUploadRequestBean) request;
                            sendBatchUploadMessage(uploadRequest, new UploadResultCallback(uploadRequest));
                        } else if (request instanceof UploadRequestBean) {
                            request.setRetryCount(request.getRetryCount() + 1);
                            UploadRequestBean uploadRequest = (UploadRequestBean) request;
                            sendUploadMessage(uploadRequest, new UploadResultCallback(uploadRequest));
                        } else if (request instanceof DownloadRequestBean) {
                            request.setRetryCount(request.getRetryCount() + 1);
                            DownloadRequestBean downloadRequest = (DownloadRequestBean) request;
                            sendDownloadMessage(downloadRequest, new FileDownloadCallback(downloadRequest));
                        } else if (request.getUrl() != null && recontinue) {
                            // With recontinue true the request goes out encrypted again; with
                            // recontinue false and a URL, the next branch resends it raw through
                            // sendHttpMessage with the V2 callback.
                            request.setRetryCount(request.getRetryCount() + 1);
                            sendEncryptedMessage(request, new EncryptedHttpCallback(request));
                        } else if (request.getUrl() != null) {
                            request.setRetryCount(request.getRetryCount() + 1);
                            sendHttpMessage(request, new EncryptedHttpCallbackV2(request));
                        } else {
                            // A request without a URL has nothing to resend, so its listener
                            // receives the login response and result directly.
                            if (request.getResultListener() != null) {
                                request.getResultListener().onResult(response, resultInfo);
                            }
                            if (request.getResultHandler() != null) {
                                request.getResultHandler().onRequestFinished();
                            }
                        }
                    }
                } else {
                    if (request != null) {
                        handleResponseCallback(request, response, null);
                        if (request.getResultHandler() != null)
                            request.getResultHandler().onRequestFinished();
                    }
                }
            }
        };

        // The relogin reuses the stored credentials and the login style recorded by the last
        // sign-in method.
        String userName = SettingManager.getUser();
        String password = SettingManager.getPassword();
        String imei = SystemUtils.getImei();
        // Example: visitor text V, user u1 and IMEI 123 give "V_u1_123"; with an empty IMEI the
        // result is "V_u1". A null IMEI does not equal "", so "_null" is appended.
        String deviceId = HttpManager.getInstance().getVisitor() + "_" + userName;
        // The composite id is passed in the sign-in method's imei argument, so the server's "imei"
        // field receives the whole id.
        if (!"".equals(imei)) {
            deviceId += "_" + imei;
        }
        // Only style "2", the token login, is special. Styles "0" and "1" both relogin with user
        // name and password.
        if (SettingManager.getInstance().getLoginStyle().equals("2")) {
            signInWithToken(SettingManager.getInstance().getLoginToken(), deviceId, resultListener);
        } else {
            signInWithPassword(userName, password, deviceId, resultListener);
        }

    }

    /**
     * Unlike the other sign-ins, skips checkLoginAllowed and the RxJava chain. It sets loggingIn
     * without checking an in-flight login and sends straight through LoginCallback, so cancelLogin
     * has no disposable to stop it.
     */
    public void signInWithPhone(String number, String password, String imei, OnRequestResultListener resultListener) {
        SettingManager.getInstance().setLoginStyle("1");

        // Offline, the listener gets (null, null) and loggingIn is not touched.
        if (!NetworkUtils.isNetworkConnected(context)) {
            resultListener.onResult(null, null);
            return;
        }

        loggingIn = true;

        JsonObject data = new JsonObject();
        data.addProperty("number", number);
        data.addProperty("password", password);
        data.addProperty("imei", imei);

        RequestBean messageInfo = new RequestBean();
        messageInfo.setMethod("POST");
        messageInfo.setBody(data.toString());
        messageInfo.setUrl("/nuas/api/v1/phone/sessions");
        messageInfo.setResultListener(resultListener);
        messageInfo.setResultClass(NiuxinLoginInfo.class);

        // Clearing the token before the send keeps an old X-Token off the login request.
        token = null;
        sendEncryptedMessage(messageInfo, new LoginCallback(messageInfo));
    }

    /**
     * send encrypted http msg
     *
     * @param request http msg content info
     * @param cb http result callback
     */
    public void sendEncryptedMessage(final RequestBean request, FutureCallback cb) {
        // Encrypts the body with ApiKeyCipher and sends it with X-Encrypt-Type "encrypt". The
        // order matters: encryption failure reports to cb, while being offline reports to the
        // request's result listener and never calls cb.
        String sendInfo = String.format("Command:%s, url:%s", request.getMethod(), request.getUrl());
        logger.debug("sendHttpEncryptMessage : " + sendInfo);
        Log.i(TAG, "sendHttpEncryptMessage " + sendInfo);

        String body = "";
        if (request.getBody() != null) {
            // A null body is sent as an empty string without encryption, which is what the logout
            // and network-configuration requests rely on.
            body = ApiKeyCipher.encrypt(request.getBody());
            if (body == null) {
                // Encryption failure is handed to the callback as an IOException with a null
                // result, so callbacks must accept a null response.
                cb.onCompleted(new IOException("request body encryption failed"), null);
                return;
            }
        }

        // The offline check calls getResultListener() without a null check, so every request sent
        // through here needs a result listener.
        if (!NetworkUtils.isNetworkConnected(context)) {
            request.getResultListener().onResult(null, null);
            if (request.getResultHandler() != null)
                request.getResultHandler().onRequestFinished();
            return;
        }

        // Unlike the raw sends, the signature is made over the encrypted body, or over "" when
        // there is no body.
        SignatureUtil.Signature signature = SignatureUtil.createSignature(body);
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        loadBuilder.load(request.getMethod(), this.getHttpServerUrl(request.getServer().valueOf()) + request.getUrl());
        RequestBuilder builder = ((Builders.Any.B) loadBuilder)
                .setTimeout(timeoutMillis)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("X-Encrypt-Type", "encrypt")
                .setHeader("X-Visitor", visitor.valueOf())
                .setHeader("X-Signature", signature.sign)
                .setHeader("X-Timestamp", signature.timestamp)
                .setHeader("X-nonce", signature.nonce)
                .setHeader("Accept-Encoding", "gzip")
                .setHeader("X-User-Name", SettingManager.getUser())
                .setHeader("X-Client-Version", CommonUtils.getAppVersionName(context))
                .setHeader("X-Host", this.serverUrls.get(request.getServer().valueOf()))
                .setHeader("X-Visitor", this.getVisitor().valueOf());

        if (token != null)
            builder.setHeader("X-Token", token);
        ((Builders.Any.F) builder.setStringBody(body))
                .as(new StringParser(Charsets.UTF_8))
                .withResponse()
                .setCallback(cb);
    }

    /**
     * The visitor feeds the X-Visitor header of later requests and the device id that reconnect
     * builds.
     */
    public void setVisitor(EVisitor visitor) {
        this.visitor = visitor;
    }

    /**
     * 保存登陆信息
     */
    public void saveLoginInfo(JsonObject json) {
        System.out.println("aaaaaaaaaa-----------------登录保存信息");
        // Only a top-level status code of 0 stores anything. The status, data, token and userInfo
        // fields are read without null checks, so a reply missing one throws.
        JsonObject status = json.get("status").getAsJsonObject();
        int code = status.get("code").getAsInt();
        if (code == 0) {
            JsonObject jsonData = json.get("data").getAsJsonObject();
            if (jsonData != null) {
                String token = jsonData.get("token").getAsString();

                Log.d("mac", "CmdConstants.TOKEN ----------->>>>>>>>");

                // Storing the token here, before handleLoginResult calls fetchNetConfig, means the
                // configuration request already carries the new X-Token.
                this.token = token;

                JsonObject userInfoObj = jsonData.get("userInfo").getAsJsonObject();

                // The userInfo object is deserialised by Gson into ContactInfo and persisted
                // through CommonUtils.saveLoginContact.
                ContactInfo loginContact = new Gson().fromJson(userInfoObj, ContactInfo.class);
                CommonUtils.saveLoginContact(context, loginContact);
            }
        }
    }


    public void signInWithPassword(String userName, String password, String imei, OnRequestResultListener resultListener) {
        SettingManager.getInstance().setLoginStyle("0");
        // The login style is recorded before the check, so even a refused attempt changes which
        // relogin reconnect will use.
        if (checkLoginAllowed(resultListener))
            return;

        JsonObject data = new JsonObject();
        data.addProperty("userName", userName);
        data.addProperty("password", password);
        data.addProperty("imei", imei);

        RequestBean messageInfo = new RequestBean();
        messageInfo.setMethod("POST");
        messageInfo.setBody(data.toString());
        messageInfo.setUrl("/nuas/api/v1/signin");
        messageInfo.setResultListener(resultListener);
        messageInfo.setResultClass(NiuxinLoginInfo.class);
        doLogin(messageInfo);
    }

    public void signInWithToken(String phone, String imei, OnRequestResultListener resultListener) {
        SettingManager.getInstance().setLoginStyle("2");
        // The parameter holds the login token, despite its name. It is stored so that reconnect
        // can sign in with it again, and it is sent as the "token" field.
        SettingManager.getInstance().setLoginToken(phone);
        if (checkLoginAllowed(resultListener))
            return;

        JsonObject data = new JsonObject();
        data.addProperty("token", phone);
        data.addProperty("imei", imei);

        RequestBean messageInfo = new RequestBean();
        messageInfo.setMethod("POST");
        messageInfo.setBody(data.toString());
        messageInfo.setUrl("/nuas/api/v1/token/signin");
        messageInfo.setResultListener(resultListener);
        messageInfo.setResultClass(NiuxinLoginInfo.class);
        doLogin(messageInfo);
    }

    private void doLogin(RequestBean request) {
        // emitLoginRequest runs on an io thread (subscribeOn), and the result is delivered on the
        // main thread (observeOn), so handleLoginResult and the caller's listener run on the main
        // thread.
        Observable.<NetRequestBean>create(emitter -> emitLoginRequest(request, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NetRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Disposing any earlier chain keeps only one login chain live, and
                        // loginDisposable always refers to the newest one.
                        if (loginDisposable != null && !loginDisposable.isDisposed()) {
                            loginDisposable.dispose();
                        }
                        loginDisposable = disposable;
                    }

                    @Override
                    public void onNext(NetRequestBean netRequestBean) {
                        // onNext arrives before onComplete because observeOn keeps order, so the
                        // result is handled before onComplete clears loginDisposable.
                        handleResult(netRequestBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("tagg", "Rxjava.onError");
                    }

                    @Override
                    public void onComplete() {
                        // Clears the reference, so cancelLogin becomes a no-op once the login has
                        // finished.
                        if (loginDisposable != null && !loginDisposable.isDisposed()) {
                            loginDisposable.dispose();
                        }
                        loginDisposable = null;
                    }

                    public void handleResult(NetRequestBean result) {
                        Log.i("tagg", "登录接口结果返回并处理");
                        // A new LoginCallback is built for each result, so its retried flag starts
                        // as false. A standby retry then continues outside the RxJava chain,
                        // through sendEncryptedMessage with that same callback.
                        new LoginCallback(request).handleLoginResult(result.e, (Response) result.result);
                    }
                });
    }

    private void emitLoginRequest(RequestBean request, ObservableEmitter emitter) throws Exception {
        Log.i("tagg", "请求登录接口");
        // The token is cleared before the send so the login request goes without X-Token.
        token = null;
        // If the offline branch of sendEncryptedMessage returns, this callback never runs, and the
        // chain emits nothing.
        sendEncryptedMessage(request, new FutureCallback() {
            @Override
            public void onCompleted(Exception e, Object result) {
                // Ion's exception and response are packed into one item, so the chain emits
                // exactly one value and then completes.
                NetRequestBean bean = new NetRequestBean(e, result);
                emitter.onNext(bean);
                emitter.onComplete();
            }
        });
    }


    /**
     * 发送位置信息
     *
     * @param longitude      经度
     * @param latitude       纬度
     * @param speed          速度
     * @param direction      方向
     * @param altitude       高度
     * @param time           时间
     * @param deviceId       设备id
     * @param resultListener 结果回调
     */
    public void sendLocationReport(double longitude, double latitude,
                                   short speed, short direction, short altitude, long time, String deviceId, OnRequestResultListener resultListener) {

        JsonObject data = new JsonObject();
        // Every number is sent as a string through + "". Example: longitude 116.5 becomes "116.5"
        // and speed 12 becomes "12".
        data.addProperty("longitude", longitude + "");
        data.addProperty("latitude", latitude + "");
        data.addProperty("speed", speed + "");
        data.addProperty("direction", direction + "");
        data.addProperty("altitude", altitude + "");
        data.addProperty("time", time + "");
        data.addProperty("deviceId", deviceId);

        RequestBean messageInfo = new RequestBean();
        messageInfo.setResultClass(NiuxinResultInfo.class);
        messageInfo.setResultListener(resultListener);
        messageInfo.setMethod("POST");
        messageInfo.setBody(data.toString());
        messageInfo.setUrl("/nuas/api/v1/locations");

        // The request is encrypted, and it needs the listener that sendEncryptedMessage calls when
        // offline.
        sendEncryptedMessage(messageInfo, new EncryptedHttpCallback(messageInfo));
    }


    private void handleResponseCallback(RequestBean request, Response<String> response, NiuxinResultInfo resultInfo) {
        // Finishes a request that will not be resent. The listener receives the response with a
        // null result info, then any transfer callback gets onCancel.
        if (request == null)
            return;
        if (request.getResultListener() != null) {
            request.getResultListener().onResult(response, null);
        }
        // The two instanceof tests are independent, so a request that matches both types has both
        // callbacks cancelled.
        if (request instanceof CallbackRequestBean) {
            // 处理执行完操作
            CallbackRequestBean callbackRequest = (CallbackRequestBean) request;
            if (callbackRequest.getCallback() != null) {
                callbackRequest.getCallback().onCancel();
            }
        }
        if (request instanceof DownloadRequestBean) {
            // 处理执行完操作
            DownloadRequestBean callbackRequest = (DownloadRequestBean) request;
            if (callbackRequest.getTransferListener() != null) {
                callbackRequest.getTransferListener().onCancel();
            }
        }
    }

    private void notifyConnectionListeners(boolean connected) {
        // Iterates the live ArrayList. A listener that adds or removes listeners from inside
        // onSuccess makes the iterator throw ConcurrentModificationException.
        for (BooleanListener listener : connectionListeners) {
            listener.onSuccess(connected);
        }
    }

    public void logout(OnRequestResultListener resultListener) {
        // Listeners hear false before the network check, so they are told of the disconnect even
        // when the DELETE cannot be sent.
        notifyConnectionListeners(false);

        if (!NetworkUtils.isNetworkConnected(context)) {
            resultListener.onResult(null, null);
            return;
        }

        RequestBean messageInfo = new RequestBean();
        messageInfo.setMethod("DELETE");
        messageInfo.setUrl("/nuas/api/v1/sessions");
        messageInfo.setResultListener(resultListener);
        messageInfo.setResultClass(NiuxinLoginInfo.class);
        // The DELETE has no body, so sendEncryptedMessage sends an empty string. The stored token
        // is not cleared here.
        sendEncryptedMessage(messageInfo, new LogoutCallback(messageInfo));
    }


    /**
     * 发送上传文件的网络请求
     */
    public void sendUploadMessage(final UploadRequestBean uploadRequest, FutureCallback cb) {
        String sendInfo = String.format("url:%s", uploadRequest.getUrl());
        logger.debug("sendUploadMessage : " + sendInfo);
        Log.i(TAG, "sendUploadMessage " + sendInfo);

        // Offline, the upload callback gets onCancel and cb is never called.
        if (!NetworkUtils.isNetworkConnected(context)) {
            uploadRequest.getCallback().onCancel();
            if (uploadRequest.getResultHandler() != null)
                uploadRequest.getResultHandler().onRequestFinished();
            return;
        }

        // As in the raw sends, the signature covers null and not the multipart body.
        SignatureUtil.Signature signature = SignatureUtil.createSignature(null);
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        // Unlike the JSON senders, only a URL is passed and no Content-Type is set.
        loadBuilder.load(this.getHttpServerUrl(uploadRequest.getServer().valueOf()) + uploadRequest.getUrl());
        Builders.Any.B builder = ((Builders.Any.B) loadBuilder)
                .uploadProgress(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        Log.d(TAG, "uploading file," + downloaded + "bytes transfered");
                        // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. The
                        // multiplication is done in long, so large sizes do not overflow before
                        // the division.
                        int progress = (int) (downloaded * 100 / total);
                        uploadRequest.getCallback().onStatusChanged(progress);
                    }
                })
                .setHeader("connection", "keep-alive")
                .setHeader("X-Encrypt-Type", "raw")
                .setHeader("X-Signature", signature.sign)
                .setHeader("X-Timestamp", signature.timestamp)
                .setHeader("X-nonce", signature.nonce)
                .setHeader("Accept-Encoding", null)
                .setHeader("X-User-Name", SettingManager.getUser())
                .setHeader("X-Client-Version", CommonUtils.getAppVersionName(context))
                .setHeader("Charsert", "UTF-8")
                .setHeader("X-Host", this.serverUrls.get(uploadRequest.getServer().valueOf()))
                .setHeader("X-Visitor", this.getVisitor().valueOf());

        // X-Token is set only when a token exists, as in the other senders.
        if (token != null)
            builder.setHeader("X-Token", token);
        // Each extra parameter becomes a multipart text field, and the single file goes under the
        // part name "file".
        UploadFileInfo uploadFileInfo = uploadRequest.getUploadFile();
        Map<String, String> params = uploadFileInfo.getParam();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.setMultipartParameter(key, params.get(key));
            }
        }
        builder.setMultipartFile("file", new File(uploadFileInfo.getPath()));

        builder.as(new StringParser(Charsets.UTF_8)).withResponse().setCallback(cb);
    }

    /**
     * 发送批量上传文件网络请求
     *
     * @param uploadRequest
     * @param cb
     */
    public void sendBatchUploadMessage(final BatchUploadRequestBean uploadRequest, FutureCallback cb) {
        String sendInfo = String.format("url:%s", uploadRequest.getUrl());
        logger.debug("sendBatchUploadMessage : " + sendInfo);
        Log.i(TAG, "sendBatchUploadMessage " + sendInfo);

        // Offline handling matches sendUploadMessage: onCancel, onRequestFinished, and no call to
        // cb.
        if (!NetworkUtils.isNetworkConnected(context)) {
            uploadRequest.getCallback().onCancel();
            if (uploadRequest.getResultHandler() != null)
                uploadRequest.getResultHandler().onRequestFinished();
            return;
        }

        SignatureUtil.Signature signature = SignatureUtil.createSignature(null);
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        loadBuilder.load(this.getHttpServerUrl(uploadRequest.getServer().valueOf()) + uploadRequest.getUrl());
        Builders.Any.B builder = ((Builders.Any.B) loadBuilder)
                .uploadProgress(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        Log.d(TAG, "uploading files," + downloaded + "bytes transfered");
                        int progress = (int) (downloaded * 100 / total);
                        uploadRequest.getCallback().onStatusChanged(progress);
                    }
                })
                .setHeader("connection", "keep-alive")
                .setHeader("X-Encrypt-Type", "raw")
                .setHeader("X-Signature", signature.sign)
                .setHeader("X-Timestamp", signature.timestamp)
                .setHeader("X-nonce", signature.nonce)
                .setHeader("Accept-Encoding", null)
                .setHeader("X-User-Name", SettingManager.getUser())
                .setHeader("X-Client-Version", CommonUtils.getAppVersionName(context))
                .setHeader("Charsert", "UTF-8")
                .setHeader("X-Host", this.serverUrls.get(uploadRequest.getServer().valueOf()))
                .setHeader("X-Visitor", this.getVisitor().valueOf());

        if (token != null)
            builder.setHeader("X-Token", token);

        // Batch parameters come from the request itself rather than from a file entry.
        Map<String, String> params = uploadRequest.getParams();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.setMultipartParameter(key, params.get(key));
            }
        }
        // Every file is added under the same part name "files". The list must be non-null, since
        // the loop dereferences it.
        List<UploadFileInfo> files = uploadRequest.getUploadFiles();
        for (UploadFileInfo info : files) {
            builder.setMultipartFile("files", new File(info.getPath()));
        }

        builder.as(new StringParser(Charsets.UTF_8)).withResponse().setCallback(cb);
    }


    /**
     * 发送下载文件的网络请求
     */
    public void sendDownloadMessage(final DownloadRequestBean downloadRequest, FutureCallback cb) {
        String sendInfo = String.format("Command:%s, data:%s, url:%s", downloadRequest.getMethod(), downloadRequest.getBody(), downloadRequest.getUrl());
        logger.debug("sendDownloadMessage : " + sendInfo);
        Log.i(TAG, "sendDownloadMessage " + sendInfo);

        // Offline, the transfer listener gets onCancel and cb is not called.
        if (!NetworkUtils.isNetworkConnected(context)) {
            downloadRequest.getTransferListener().onCancel();
            if (downloadRequest.getResultHandler() != null)
                downloadRequest.getResultHandler().onRequestFinished();
            return;
        }

        SignatureUtil.Signature signature = SignatureUtil.createSignature(null);
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        // The method from the bean is only logged; Ion receives just the URL. The body is written
        // to fileName + ".temp", with a 30000 ms timeout in place of timeoutMillis.
        loadBuilder.load(this.getHttpServerUrl(downloadRequest.getServer().valueOf()) + downloadRequest.getUrl());
        ((Builders.Any.B) loadBuilder)
                .progress(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        Log.i("ZX", "downloading file," + downloaded + " bytes downloaded" + "total size is " + total);
                        // Example: 3 MB of 12 MB reports 25. Progress goes to the transfer
                        // listener as a whole percentage.
                        int progress = (int) (downloaded * 100 / total);
                        downloadRequest.getTransferListener().onProgress(progress);
                    }
                })
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("connection", "keep-alive")
                .setHeader("X-Encrypt-Type", "raw")
                .setHeader("X-Signature", signature.sign)
                .setHeader("X-Timestamp", signature.timestamp)
                .setHeader("X-nonce", signature.nonce)
                .setHeader("Charsert", "UTF-8")
                .setHeader("X-Token", token)
                .setHeader("Accept-Encoding", null)
                .setHeader("X-User-Name", SettingManager.getUser())
                .setHeader("X-Client-Version", CommonUtils.getAppVersionName(context))
                .setHeader("X-Host", this.serverUrls.get(downloadRequest.getServer().valueOf()))
                .setHeader("X-Visitor", this.getVisitor().valueOf())
                .setTimeout(1000 * 30)
                .write(new File(downloadRequest.getFileName() + ".temp"))
                .setCallback(cb);
    }

    /**
     * The main address is joined from SERVER_IP and SERVER_PORT as "ip:port", the value that
     * toggleServer compares with the AS entry.
     */
    public String getMainServerUrl() {
        String url = SettingManager.getInstance().getValue(SettingKey.SERVER_IP) + ":"
                + SettingManager.getInstance().getValue(SettingKey.SERVER_PORT);
        Log.d(TAG, "main Server Url : " + url);
        return url;
    }

    public void fetchNetConfig(final JsonObject json, final Response<String> loginResponse, final RequestBean requestContext) {
        OnRequestResultListener resultListener = new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
                // Only status 0 counts as a configuration success; a null result or any other code
                // goes to the else branch.
                if (resultInfo != null && resultInfo.getStatus().code == 0) {
                    // The cast holds because requestNetConfig sets NiuxinNetConfigInfo as the
                    // result class.
                    NiuxinNetConfigInfo dataInfo = (NiuxinNetConfigInfo) resultInfo;
                    HttpManager.this.netConfigInfo = parseNetConfig(dataInfo.data);
                    // Points the CTP server at the pems address, which is "" when the reply had
                    // none.
                    HttpManager.this.setServerUrl(EnumServer.CTP.valueOf(), HttpManager.this.netConfigInfo.getPemsAddress());

                    // The "" + prefix turns each value into a string before it is stored in the
                    // settings.
                    SettingManager.getInstance().setValue(SettingManager.SettingKey.GMEET_SERVER_ADDRESS, "" + HttpManager.this.netConfigInfo.getgMeetAddress());
                    SettingManager.getInstance().setValue(SettingManager.SettingKey.INFORBUS_IP, "" + HttpManager.this.netConfigInfo.getInforbusIp());
                    SettingManager.getInstance().setValue(SettingManager.SettingKey.INFORBUS_FILE_PORT, "" + HttpManager.this.netConfigInfo.getInforbusFilePort());
                    // The caller gets the original login JSON, parsed into its own result class,
                    // together with the login response, not the configuration response.
                    if (requestContext != null && requestContext.getResultListener() != null) {
                        resultInfo = new Gson().fromJson(json, requestContext.getResultClass());
                        requestContext.getResultListener().onResult(loginResponse, resultInfo);
                    }
                    // Connection listeners hear true only after both the login and the
                    // configuration succeeded.
                    notifyConnectionListeners(true);
                } else {
                    // If the configuration fails, a login that succeeded still reaches the caller
                    // as a null result, with the configuration response.
                    if (requestContext != null && requestContext.getResultListener() != null) {
                        requestContext.getResultListener().onResult(response, null);
                    }
                }
            }
        };

        requestNetConfig(resultListener);
    }

    public void requestNetConfig(OnRequestResultListener resultListener) {
        // Goes through sendEncryptedMessage, so an offline device gives the listener (null, null).
        RequestBean messageInfo = new RequestBean();
        messageInfo.setResultClass(NiuxinNetConfigInfo.class);
        messageInfo.setResultListener(resultListener);
        messageInfo.setMethod("GET");
        messageInfo.setUrl("/nuas/api/v1/network/configuration");
        sendEncryptedMessage(messageInfo, new EncryptedHttpCallback(messageInfo));
    }

    /**
     * Handles the login reply from doLogin, from signInWithPhone and from its own standby retry.
     * The retried flag is kept per instance, so each instance switches server and resends at most
     * once.
     */
    private class LoginCallback implements FutureCallback {

        @Override
        public void onCompleted(Exception e, Object result) {
            // The unchecked cast relies on the StringParser-based senders delivering a
            // Response<String>.
            Response<String> response = (Response<String>) result;
            handleLoginResult(e, response);
        }

        RequestBean request;
        boolean retried = false;

        public LoginCallback(RequestBean request) {
            this.request = request;
        }

        public void handleLoginResult(Exception e, Response<String> response) {
            // Resends once on the standby server when the send failed, USE_STANDBY_IP is "true",
            // the device is online and no retry has happened yet. In that case it returns early,
            // so loggingIn stays true for the retry. Every other path ends by clearing loggingIn,
            // before the configuration request has returned. Example: a first failure moves AS to
            // standby and resends; a second failure gives the listener a null result.
            if (e != null) {
                logger.error("LoginCallback throws out an exception :", e);
                Log.e(TAG, "LoginCallback throws out an exception :", e);
                Log.w(TAG, "Http exception: --++" + e.toString());
                // parseBoolean is true only for "true" in any letter case; a missing setting reads
                // as false.
                boolean useStandbyIp = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingKey.USE_STANDBY_IP));
                if (!retried && useStandbyIp && NetworkUtils.isNetworkConnected(context)) {
                    toggleServer();
                    retried = true;
                    token = null;
                    // toggleServer leaves AS on the new address, so later requests also go to the
                    // server this retry used.
                    HttpManager.this.sendEncryptedMessage(request, LoginCallback.this);
                    return;
                } else if (request != null && request.getResultListener() != null) {
                    request.getResultListener().onResult(response, null);
                }
            } else {
                // -1 is the default when there is no response, so a missing response never passes
                // the HTTP_OK test below.
                int code = -1;
                // response may be null
                if (response != null)
                    code = response.getHeaders().code();
                if (code == HttpURLConnection.HTTP_OK) {
                    try {
                        // decrypt the server response and build the Json object from it
                        String strResonse = ApiKeyCipher.decrypt(response.getResult());
                        logger.debug("login response result" + response.getRequest().getUri());
                        Log.i(TAG, "login response result " + response.getRequest().getUri());
                        // A decryption or parse failure is caught below and reported to the
                        // listener as a null result.
                        JsonObject json = (JsonObject) jsonParser.parse(strResonse);

                        JsonObject status = json.get("status").getAsJsonObject();
                        int errorCode = status.get("code").getAsInt();
                        // A status code of 0 is the only login success; any other code is parsed
                        // into the result class and passed on to the listener.
                        if (errorCode == 0) {// if login success
                            // The reconnecting flag that reconnect set is cleared on this
                            // successful login.
                            SettingManager.getInstance().setValue(SettingKey.RECONNECTING_STATE,
                                    "false");
                            HttpManager.this.saveLoginInfo(json);
                            HttpManager.this.fetchNetConfig(json, response, request);
                        } else if (request != null && request.getResultListener() != null) {
                            // Even when the login is rejected, the caller receives the server's
                            // status through the Gson-parsed result class.
                            NiuxinResultInfo resultInfo = new Gson().fromJson(json, request
                                    .getResultClass());
                            request.getResultListener().onResult(response, resultInfo);
                        }
                    } catch (Exception ex) {
                        logger.error("login throws out an exception :", ex);
                        Log.e(TAG, "login throws out an exception :", ex);
                        if (request != null && request.getResultListener() != null) {
                            request.getResultListener().onResult(response, null);
                        }
                    }
                } else {
                    // http status is not 200
                    logger.error("login throws out an exception,httpCode = {},message = {}", code
                            , response.getResult());
                    // For any status other than 200, the listener gets the response with a null
                    // result.
                    Log.e(TAG, "login throws out an exception :" + response.getResult());
                    if (request != null && request.getResultListener() != null) {
                        request.getResultListener().onResult(response, null);
                    }
                }

            }

            //login finished
            loggingIn = false;
        }
    }


}
