/*
 * Runs XMPP connect-and-login attempts on its own thread, repeating failed attempts with growing
 * pauses until one succeeds, the login is rejected or the connector is stopped. start() raises the
 * running flag and run() enters the retry loop, which calls connect(). shutdown() clears the flag,
 * interrupts a pending sleep and tears down the socket. One SecureXmppConnection is created lazily
 * (or injected) and reused across attempts. A single ConnectorListener receives progress callbacks
 * and is also registered for the connection's own Smack events.
 */
package com.taltanix.xmpp.feature.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.taltanix.base.net.base.LoginSession;
import com.taltanix.base.utils.GLogger;
import com.taltanix.xmpp.feature.bean.Credentials;
import com.taltanix.xmpp.feature.bean.ServerAddress;
import com.taltanix.xmpp.feature.connection.SecureXmppConnection;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.sasl.SASLError;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jxmpp.jid.parts.Resourcepart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmppConnector extends Thread {

    private static final Logger LOGGER = LoggerFactory.getLogger(XmppConnector.class.getName());

    private final Context context;
    private ServerAddress serverConfig;
    private Credentials account;
    /**
     * When true, connect() only opens the stream and never logs in.
     */
    protected boolean skipLogin;

    /**
     * Created on the first connect() unless injected through the second constructor, then kept so
     * every retry reconnects the same object.
     */
    protected SecureXmppConnection connection;

    private ConnectorListener listener;
    private final d.f.a.a backoff;
    /**
     * Count of consecutive failed attempts; reset to 0 after a success or a stop, and passed to
     * backoff to get the next delay.
     */
    private int retryCount;
    private static final String TAG = XmppConnector.class.getName();
    /**
     * Written by start, shutdown and the loop itself, and read by the connector thread; volatile
     * so a shutdown from another thread is seen at the next loop check.
     */
    protected volatile boolean running;

    public XmppConnector(Context context, ServerAddress serverConfig, Credentials account, boolean skipLogin) {
        super("XMPPConnector");
        this.context = context;
        this.serverConfig = serverConfig;
        this.account = account;
        this.skipLogin = skipLogin;
        // Built once per connector; below, its a(int) result is used as the sleep in milliseconds
        // before each retry.
        d.f.a.a.b builder = d.f.a.a.a();
        builder.a(TimeUnit.MILLISECONDS, 1000L);
        builder.b(TimeUnit.SECONDS, 120L);
        builder.a(2);
        builder.b(1);
        this.backoff = builder.a();
    }

    // Stops after one successful connect; on failure retries with backoff until stopped or interrupted.
    private void reconnectLoop() {
        while (this.running) {
            try {
                GLogger.logDebug("try to connect  once");
                // connect(false) throws on any failure, so reaching the next line means the stream
                // is open and, unless skipLogin is set, logged in.
                this.connect(false);
                this.retryCount = 0;
                break;
            } catch (Exception e) {
                // A failure after shutdown() is not treated as a retryable error; the while check
                // then ends the loop because running is already false.
                if (!this.running) {
                    this.retryCount = 0;
                } else {
                    GLogger.logError("connection error, the exception is", e);
                    // Drops the half-open connection so the next connect() on the same object
                    // starts from a fresh socket.
                    if (connection != null) {
                        GLogger.logDebug("mConn nut null,mConn.instantShutdown()");
                        connection.instantShutdown();
                        GLogger.logDebug("finish mConn.instantShutdown(), mConn.isConnected() = " + connection.isConnected());
                    }

                    // 判断密码错误返回
                    if (e instanceof SASLErrorException) {
                        SASLError error = ((SASLErrorException) e).getSASLFailure().getSASLError();
                        // Only a rejected credential with a listener present ends the loop here;
                        // with no listener set, these errors fall through and are retried like any
                        // other failure.
                        if ((error == SASLError.not_authorized
                                || error == SASLError.invalid_authzid)
                                && this.listener != null) {
                            GLogger.logDebug("mListener authenticationFailed ");
                            this.listener.onAuthFailed();
                            this.running = false;
                            return;
                        }
                    }

                    try {
                        // retryCount is only compared against Integer.MAX_VALUE, so in practice
                        // retries continue until shutdown or an interrupt.
                        if (this.retryCount >= Integer.MAX_VALUE) {
                            Log.d(TAG, "connect: maximum number of reconnections - stopping message center");
                            LOGGER.debug("connect: maximum number of reconnections - stopping message center");

                            if (this.listener != null) {
                                this.listener.onError(e);
                            }
                            break;
                        }

                        ++this.retryCount;
                        // Example: after the third consecutive failure retryCount is 3, and the
                        // sleep is backoff.a(3) milliseconds; the log uses integer division by
                        // 1000, so 2500 shows as 2 seconds.
                        long retryDelay = this.backoff.a(this.retryCount);
                        Log.d(TAG, "connect: retrying in " + retryDelay / 1000L + "seconds (retry=" + this.retryCount + "), server ip = " + connection.getServerInfo().getHost() + ":" + connection.getServerInfo().getPort());
                        LOGGER.debug("connect: retrying in " + retryDelay / 1000L + "seconds (retry=" + this.retryCount + "), server ip = " + connection.getServerInfo().getHost() + ":" + connection.getServerInfo().getPort());
                        if (this.listener != null) {
                            // The long delay is narrowed to int for the callback.
                            this.listener.onRetry((int) retryDelay);
                        }
                        System.currentTimeMillis();
                        // shutdown() interrupts this sleep, which lands in the catch below and
                        // ends the loop at once.
                        Thread.sleep(retryDelay);
                    } catch (InterruptedException e2) {
                        Log.d(TAG, "connect: - interrupted.");
                        break;
                    }
                }
            }
        }
        // Cleared on every exit path, so running reports false once the thread has finished.
        this.running = false;
    }

    public void setListener(ConnectorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.reconnectLoop();
    }

    /**
     * running must be true before the thread starts; otherwise reconnectLoop would see false and
     * return without a single attempt.
     */
    @Override
    public synchronized void start() {
        this.running = true;
        super.start();
    }

    /**
     * Opens the stream and logs in once, throwing on any failure so the caller decides whether to
     * retry; the reconnect flag is not read. onConnected fires only when the connection object is
     * first built, before any network I/O. The listener is added to the connection on every call.
     */
    public void connect(boolean reconnect) throws IOException, InterruptedException, XMPPException, SmackException {
        LOGGER.debug("using server = {}" + serverConfig.toString());
        if (this.connection == null) {
            // The device's ANDROID_ID is handed to SecureXmppConnection when the connection is
            // first created.
            String androidId = getAndroidId(this.context);
            this.connection = new SecureXmppConnection(androidId, this.serverConfig);
            if (this.listener != null) {
                this.listener.onConnected(this.connection);
            }
        }
        if (this.listener != null) {
            this.connection.removeConnectionListener(this.listener);
        }
        this.connection.connect();
        if (this.listener != null) {
            this.connection.addConnectionListener(this.listener);
            this.listener.connected(connection);
        }
        if (!this.skipLogin) {
            Resourcepart localpart = Resourcepart.from(this.account.getResource());
            // The password comes from the current LoginSession, not from the Credentials passed
            // in; only the username and resource come from account.
            connection.login(this.account.getUsername(), LoginSession.getInstance().getPassword(), localpart);
        }
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Can be called from any thread: clearing running and interrupting stop the loop whether it is
     * sleeping or connecting, and instantShutdown drops the socket without a graceful close.
     */
    public void shutdown() {
        this.running = false;
        this.interrupt();
        GLogger.logDebug("mConn.instantShutdown() mConn = " + this.connection);

        if (connection != null) {
            GLogger.logDebug("mConn.instantShutdown() mConn.isConnected = " + connection.isConnected());
            connection.instantShutdown();
            GLogger.logDebug("finish mConn.instantShutdown() mConn.isConnected = " + connection.isConnected());
        }
    }

    /**
     * Lets a caller supply an existing connection, so connect() reuses it and never builds one or
     * fires onConnected.
     */
    public XmppConnector(Context context, ServerAddress serverConfig, Credentials account, boolean skipLogin, SecureXmppConnection connection) {
        this(context, serverConfig, account, skipLogin);
        this.connection = connection;
    }

    /**
     * Extends Smack's ConnectionListener because connect() also registers it on the connection.
     * onRetry gets the delay in milliseconds, onError gets the last failure when retrying stops,
     * and onAuthFailed signals a rejected login.
     */
    public interface ConnectorListener extends ConnectionListener {
        void onRetry(int delayMillis);

        void onError(Exception error);

        void onConnected(XMPPConnection connection);

        void onAuthFailed();
    }
}
