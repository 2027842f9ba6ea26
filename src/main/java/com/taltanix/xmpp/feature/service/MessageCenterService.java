/*
 * Runs the XMPP session as an Android service. Each start command decides whether to connect,
 * hands setup to an XmppConnector, and gets its lifecycle callbacks back through
 * ConnectorListener. On connect the service builds the XmppManager and MultiUserChatManager held
 * in static volatile fields. On authentication it registers invitation, ping-failure and carbon
 * listeners, rejoins known group rooms, and requests resends and an unread count. Outgoing
 * messages arrive as EventBus events carrying a stored message id and are built into Smack stanzas
 * by message type. quitConnection undoes the listeners and disconnects on helper threads with
 * bounded waits.
 */
package com.taltanix.xmpp.feature.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CheckResult;
import androidx.core.app.ServiceCompat;

import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.GLogger;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.auth.event.ScreenChangeEvent;
import com.taltanix.mpublic.bean.xmpp.event.ChatUploadFileProgress;
import com.taltanix.mpublic.bean.xmpp.event.JoinChatRoomEvent;
import com.taltanix.mpublic.bean.xmpp.event.QuitChatRoomEvent;
import com.taltanix.mpublic.bean.xmpp.event.SendMessageCallback;
import com.taltanix.mpublic.bean.xmpp.event.UnreadMessageCountUpdateEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessageFileIdEvent;
import com.taltanix.mpublic.callback.OfflineStatusListener;
import com.taltanix.mpublic.net.listener.IUnreadMessageCallback;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.MessageIdEvent;
import com.taltanix.xmpp.feature.ResendRequestEvent;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.bean.Credentials;
import com.taltanix.xmpp.feature.bean.ServerAddress;
import com.taltanix.xmpp.feature.chat.CarbonCopyReceiver;
import com.taltanix.xmpp.feature.chat.MessageHandler;
import com.taltanix.xmpp.feature.chat.PresenceHandler;
import com.taltanix.xmpp.feature.connection.ProviderLoader;
import com.taltanix.xmpp.feature.connection.SecureXmppConnection;
import com.taltanix.xmpp.feature.extension.GMeetInvite;
import com.taltanix.xmpp.feature.extension.OutOfBandData;
import com.taltanix.xmpp.feature.manager.ChatMessageDao;
import com.taltanix.xmpp.feature.manager.XmppManager;
import com.taltanix.xmpp.feature.utils.FileTypeUtils;
import com.taltanix.xmpp.feature.utils.NotificationHelper;
import com.taltanix.xmpp.feature.utils.SystemUtils2;
import com.taltanix.xmpp.feature.utils.WakefulHashSet;
import com.taltanix.xmpp.feature.utils.XmppPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.debugger.AbstractDebugger;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.debugger.SmackDebuggerFactory;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.geoloc.packet.GeoLocation;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.json.JSONException;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.jid.util.JidUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clients get no API through binding, because LocalBinder has no members, so callers talk to the
 * service through EventBus events and the static helper methods.
 */
public class MessageCenterService extends Service implements XmppConnector.ConnectorListener {
    /**
     * Intent action that makes handleIntent quit the current connection before connecting again;
     * restartService sets it.
     */
    private static final String ACTION_RESTART = "com.taltanix.nuchat.action.RESTART";
    /**
     * Boolean extra read on every start command: true puts the service in the foreground, and
     * absent or false removes the foreground notification.
     */
    private static final String EXTRA_FOREGROUND = "com.taltanix.nuchat.foreground";

    /**
     * These managers are static so getMaxUploadSize and shutdownService can reach them without an
     * instance. connected sets them, and close, error or shutdown clears them, so every reader
     * must null-check.
     */
    private static volatile XmppManager xmppManager = null;
    private static volatile MultiUserChatManager multiUserChatManager = null;
    private static volatile CarbonManager carbonManager;
    private static final Logger logger = LoggerFactory.getLogger(MessageCenterService.class.getName());
    private static final String logTag = MessageCenterService.class.getName();
    /**
     * The message and presence listeners are each added once per connection in onConnected and
     * removed in quitConnection; the null checks keep a repeated onConnected from registering a
     * second copy.
     */
    private PresenceHandler asyncStanzaListener;
    /**
     * Created fresh in startConnection and shut down in quitConnection; runInBackground drops work
     * while it is null.
     */
    private ExecutorService executor;
    private CarbonCopyReceiver carbonCopyListener;
    private PingFailedListener pingFailedListener;
    private InvitationListener invitationListener;
    /**
     * Non-null exactly while a connection attempt runs; isConnecting reports this field, and
     * authenticated, connectionClosed and quitConnection clear it.
     */
    XmppConnector helper;
    Handler handler;
    private MessageHandler syncStanzaListener;
    private LocalBinder binder = new LocalBinder();
    /**
     * Assigned in onConnected and cleared only at the end of quitConnection; isConnected and
     * sendStanza read it.
     */
    SecureXmppConnection connection;
    /**
     * Wake-lock-backed set created in onCreate with capacity 10; startConnection empties it before
     * each new connection attempt.
     */
    WakefulHashSet<Long> sendQueue;

    // route Smack's debug output to logcat and the file logger
    static {
        // Smack debugging is on only when the "XMPP SMACK" log tag is loggable at DEBUG on the
        // device; otherwise the factory below is registered but Smack does not debug.
        SmackConfiguration.DEBUG = Log.isLoggable("XMPP SMACK", Log.DEBUG);
        SmackConfiguration.setDefaultSmackDebuggerFactory(new SmackDebuggerFactory() {
            @Override
            public SmackDebugger create(XMPPConnection connection) throws IllegalArgumentException {
                // Each connection gets its own debugger, which writes every line both to logcat
                // and to the slf4j logger.
                return new AbstractDebugger(connection) {
                    @Override
                    protected void log(String logMessage) {
                        Log.d("XMPP SMACK", logMessage);
                        logger.debug("XMPP SMACK : " + logMessage);
                    }

                    @Override
                    protected void log(String logMessage, Throwable throwable) {
                        Log.d("XMPP SMACK", logMessage, throwable);
                        logger.debug("XMPP SMACK logMessage = {}, throwable = {}", logMessage, throwable);
                    }
                };
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here keeps the @Subscribe handlers live for the whole service lifetime;
        // onDestroy unregisters them before the connection is torn down.
        EventBus.getDefault().register(this);

        // Only calls ProviderLoader.loadProviders, once per service creation and before any
        // connection exists.
        registerNetworkReceiver();

        sendQueue = new WakefulHashSet<Long>(10, this,
                PowerManager.PARTIAL_WAKE_LOCK, logTag
                + "-SEND");

        SystemUtils2.newWakeLock(this, logTag + "-Connect", false);
        SystemUtils2.newWakeLock(this, logTag + "-Ping", false);

        AlarmManager aMgr = (AlarmManager) getSystemService(ALARM_SERVICE);

        // Created on the thread running onCreate, the main thread, so Runnables posted by
        // scheduleReconnect run there.
        handler = new Handler();
    }

    private void registerNetworkReceiver() {
        ProviderLoader.loadProviders(MessageCenterService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering before quitConnection stops send, join and reconnect events from reaching
        // a connection that is being dismantled.
        EventBus.getDefault().unregister(this);

        quitConnection(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.d(logTag, "Message Center starting - " + intent);
        logger.debug("Message center starting , the intent = {}, the startId = {}", intent, startId);

        handleIntent(intent, startId);
        // START_STICKY lets the system recreate the service after it is killed; the redelivered
        // null intent is ignored by handleIntent.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.debug("TestTwoService - onUnbind - from = {}", intent
                .getStringExtra("from"));
        Log.i(logTag, "TestTwoService - onUnbind - from = "
                + intent.getStringExtra("from"));
        // Returning false means onRebind is not called for later binds.
        return false;
    }

    /**
     * Example: an ACTION_RESTART intent with network available makes shouldRestart quit the old
     * connection, then startConnection builds a new connector. A plain start with network connects
     * only when there is no live connection and no helper.
     */
    private void handleIntent(Intent intent, int startId) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        final boolean canConnect = canConnect();
        GLogger.logDebug("handle intent canConnect = " + canConnect + " startId =" + startId);
        // A null action is mapped to "" because a switch on a null String throws
        // NullPointerException.
        if (action == null)
            action = "";
        boolean doConnect;
        switch (action) {
            case ACTION_RESTART:
                // Quitting first leaves connection and helper null, so the guard in
                // startConnection passes and a fresh connector is built.
                doConnect = shouldRestart();
                break;
            default:
                doConnect = true;
                break;
        }
        GLogger.logDebug("canConnect = " + canConnect + " doConnect = " + doConnect + " startId =" + startId);
        if (canConnect && doConnect) {
            startConnection(startId);
        }

        // Foreground mode is decided per intent, so a later start without this extra leaves
        // foreground mode.
        boolean isForeground = intent.getBooleanExtra(EXTRA_FOREGROUND, false);
        if (!canConnect && !doConnect && !isConnected() && !isConnecting()) {
            stopSelf();
        }
        else {
            startForegroundMode(isForeground);
        }
    }

    private boolean shouldRestart() {
        quitConnection(true);
        return true;
    }

    /**
     * Synchronized on the service, like quitConnection and onConnected, so a connect attempt
     * cannot interleave with teardown. Duplicate start commands do nothing while a helper exists
     * or the connection is up.
     */
    private synchronized void startConnection(int startId) {
        GLogger.logDebug("start to create connection mConnection " +
                "mConnection == null || !mConnection.isConnected() = " + (connection == null || !connection.isConnected())
                + " mHelper =" + helper + " startId = " + startId);

        if ((connection == null || !connection.isConnected()) && helper == null) {
            GLogger.logDebug("xmpp is disconnected,try to create connection mConnection, startId = " + startId);
            sendQueue.clear();
            // A new pool is needed for each attempt because quitConnection ends the previous one
            // with shutdownNow.
            executor = Executors.newCachedThreadPool();
            ServerAddress endpointServer = XmppPrefs
                    .getServerConfig();
            Credentials credentials = XmppPrefs
                    .getAccount();
            if (this.connection == null) {
                // With no previous connection, the connector is given only the configured server
                // and account.
                helper = new XmppConnector(
                        MessageCenterService.this, endpointServer,
                        credentials, false);
            } else {
                GLogger.logDebug("new endpointServer is "
                        + endpointServer
                        + " and mConnection.getServer() is "
                        + this.connection.getServerInfo());
                // The old connection object is reused only when its server info equals the
                // configured server; if the server changed, null is passed, so the connector
                // cannot reuse a connection to the old host.
                SecureXmppConnection conn = endpointServer
                        .equals(this.connection.getServerInfo()) ? this.connection
                        : null;
                helper = new XmppConnector(
                        MessageCenterService.this, endpointServer,
                        credentials, false, conn);
            }

            // The listener is attached before start, so the connector's first callbacks are not
            // lost.
            helper.setListener(this);
            helper.start();
            GLogger.logDebug(" mHelper " + helper + " is started");
        }
    }

    /**
     * Returns the server-advertised limit when connected; otherwise it falls back to 100 * 1024 *
     * 1024 = 104,857,600 bytes.
     */
    public static Long getMaxUploadSize() {
        if (xmppManager != null && xmppManager.getServerConfig() != null) {
            return xmppManager.getServerConfig().getMaxSize();
        }
        return 100 * 1024 * 1024L;
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        logger.debug("xmpp state authenticated,service ip = {}", XmppPrefs.getHost());
        Log.d(logTag, "xmpp state authenticated,service ip : " + XmppPrefs.getHost());


        // Clearing helper here makes isConnecting false once login finishes, while isConnected
        // turns true.
        helper = null;
        // This relies on connected having already set multiUserChatManager for this connection.
        multiUserChatManager.setAutoJoinOnReconnect(true);
        if (invitationListener == null) invitationListener = new InvitationListener() {
            @Override
            public void invitationReceived(XMPPConnection xmppConnection, MultiUserChat multiUserChat, EntityJid entityJid, String s, String s1, Message message, MUCUser.Invite invite) {
                try {
                    MucEnterConfiguration.Builder builder = multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(XmppFeatureApplication.getInstance().getConnectionName()));
                    builder.requestNoHistory();
                    MucEnterConfiguration mucEnterConfiguration = builder.build();
                    multiUserChat.join(mucEnterConfiguration);
                    logger.debug("join muc in {} by resourcepart={},inviter={}", multiUserChat.getRoom(), XmppFeatureApplication.getInstance().getConnectionName(), entityJid);
                } catch (Exception e) {
                    logger.error("join muc in {} fail,inviter={},error={}", multiUserChat.getRoom(), entityJid, e);
                    e.printStackTrace();
                }
            }
        };
        multiUserChatManager.addInvitationListener(invitationListener);
        // Carbons are enabled asynchronously; a failure only reaches logCarbonError, and the login
        // continues.
        carbonManager = CarbonManager.getInstanceFor(connection);
        carbonManager
                .enableCarbonsAsync(exception -> logCarbonError(exception));

        //ping
        synchronized (connection) {
            // The surrounding block locks the connection object that quitConnection also locks
            // when it unregisters these listeners, if it is the same object as this.connection, so
            // registration and removal do not interleave.
            if (this.pingFailedListener == null) {
                this.pingFailedListener = new PingFailedListener() {
                    public void pingFailed() {
                        // A ping failure from a connection this service no longer holds is
                        // ignored, so it cannot restart a newer session.
                        if (MessageCenterService.this.connection != connection) {
                            return;
                        }
                        Log.d("ss", "ping failed, restarting message center");
                        logger.warn("ping failed, restarting message center");
                        restartService(getApplicationContext());
                    }
                };
                PingManager.getInstanceFor(connection).registerPingFailedListener(this.pingFailedListener);
            }

            // quitConnection nulls this field after removing the receiver, so each new session
            // registers exactly one receiver.
            if (this.carbonCopyListener == null) {
                this.carbonCopyListener = new CarbonCopyReceiver(
                        this);
                this.carbonManager
                        .addCarbonCopyReceivedListener(this.carbonCopyListener);
            }
        }

        Api.getApiContacts().start2UpdateGroup();
        // That reload is dropped while a group load runs, whose joins may have come before the login:
        // join the rooms of the groups known.
        for (GroupInfoIfShow group : new ArrayList<>(Api.getApiContacts().getGroupInfo())) {
            // Posting moves each join onto an EventBus background thread. handleJoinChatRoom skips
            // rooms that are already joined, so overlap with auto-rejoin or other posts for the
            // same group causes no second join.
            postJoinChatRoom(group.getId());
        }

        EventBus.getDefault().post(new ResendRequestEvent());
        // The total unread count is relayed to UI subscribers as an UnreadMessageCountUpdateEvent.
        Api.getApiConversation().getUnreadMessageCount(new IUnreadMessageCallback() {
            @Override
            public void callback(int totalUnreadCount) {
                EventBus.getDefault().post(new UnreadMessageCountUpdateEvent(totalUnreadCount));
            }
        });
    }

    /**
     * Failure callback for enableCarbonsAsync; it only logs to slf4j and logcat.
     */
    private static void logCarbonError(Exception exception) {
        logger.error("carbonManager enableCarbons failed, the exception = "
                + exception);
        Log.d(logTag,
                "authenticated: carbonManager enableCarbons failed, the exception = "
                        + exception);
    }

    /**
     * Runs before authenticated, which needs the MultiUserChatManager created here. The TCP
     * configuration is copied only when the SSL setting is on and the connection is a
     * SecureXmppConnection.
     */
    @Override
    public void connected(XMPPConnection connection) {
        GLogger.logDebug("xmpp state connected,service ip = " + XmppPrefs.getHost());
        this.xmppManager = XmppManager.create(connection);
        if (SettingManager.getInstance().useSSL() && connection instanceof SecureXmppConnection) {
            SecureXmppConnection secureConnection = (SecureXmppConnection) connection;
            this.xmppManager.setTcpConfiguration(secureConnection.getTcpConfiguration());
        }
        this.multiUserChatManager = MultiUserChatManager
                .getInstanceFor(connection);
    }

    /**
     * A normal close schedules no restart; connection stays assigned until quitConnection clears
     * it.
     */
    @Override
    public void connectionClosed() {
        GLogger.logDebug("xmpp state closed,service ip = {}" + XmppPrefs.getHost());

        this.xmppManager = null;
        this.multiUserChatManager = null;
        this.helper = null;
    }

    /**
     * Restarting goes through ACTION_RESTART, so quitConnection runs before the next connection
     * attempt.
     */
    @Override
    public void connectionClosedOnError(Exception paramException) {
        logger.debug("xmpp state ClosedOnError,service ip = {}", XmppPrefs.getHost());
        Log.d(logTag, "xmpp state ClosedOnError,service ip : "
                + XmppPrefs.getHost());
        this.xmppManager = null;
        this.multiUserChatManager = null;
        restartService(this);
    }

    /**
     * Stops the service, then posts a reconnect check with zero delay on the main handler.
     */
    @Override
    public void onAuthFailed() {
        logger.debug("xmpp authentication fail");
        Log.d(logTag, "xmpp authentication fail");

        stopSelf();
        scheduleReconnect(0);
    }

    @Override
    public synchronized void onConnected(XMPPConnection connection) {
        logger.debug("connection created");
        Log.d(logTag, "connection created");
        this.connection = (SecureXmppConnection) connection;
        StanzaTypeFilter messageFilter = new StanzaTypeFilter(Message.class);
        if (this.syncStanzaListener == null) {
            connection.addSyncStanzaListener(this.syncStanzaListener = new MessageHandler(this), messageFilter);
        }
        StanzaTypeFilter presenceFilter = new StanzaTypeFilter(Presence.class);
        if (this.asyncStanzaListener == null) {
            connection.addAsyncStanzaListener(this.asyncStanzaListener = new PresenceHandler(this), presenceFilter);
        }
        this.connection.setUseStreamManagement(false);
    }

    /**
     * Joins the chat room of a group (posted for each group of the user when the groups load), with
     * this client's connection name as nick and without the room's history.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleJoinChatRoom(JoinChatRoomEvent event) {
        // Joining needs both an authenticated connection and the manager created in connected;
        // otherwise the event is dropped with a warning.
        if (!isConnected() || multiUserChatManager == null) {
            logger.warn("join chat room {} fail, xmpp service is not connected", event.getGroupId());
            return;
        }
        String roomJid = event.getGroupId() + "@muc." + XmppPrefs.getDomain();
        try {
            MultiUserChat multiUserChat = multiUserChatManager.getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            // getMultiUserChat hands back the same object for the same room JID, so isJoined
            // reflects joins made by the invitation listener or auto-rejoin.
            if (!multiUserChat.isJoined()) {
                MucEnterConfiguration.Builder builder = multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(XmppFeatureApplication.getInstance().getConnectionName()));
                builder.requestNoHistory();
                multiUserChat.join(builder.build());
            }
        } catch (Exception e) {
            logger.error("can't join room = {}, the exception = {}", roomJid, e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleQuitChatRoom(QuitChatRoomEvent event) {
        String groupId = event.getGroupId();
        // Pending messages for the group are removed even when offline, before any attempt to
        // leave the room.
        XmppFeatureApplication.getInstance().getMessageSender().removeMessages(groupId);
        if (isConnected()) {
            String roomJid = groupId + "@muc.chat.example";
            try {
                MultiUserChat multiUserChat = multiUserChatManager.getMultiUserChat(JidCreate.entityBareFrom(roomJid));
                MucEnterConfiguration.Builder builder = multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(XmppFeatureApplication.getInstance().getConnectionName()));
                // Leave is called only for a joined room.
                if (multiUserChat.isJoined()) {
                    multiUserChat.leave();
                }
            } catch (Exception e) {
                logger.error("can't quit room = {}, the exception = {}", roomJid, e);
            }
        } else {
            Log.w(logTag, "xmpp service is not connected");
            logger.warn("quit chat room fail, xmpp service is not connected");
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleReconnectRequest(ScreenChangeEvent screenChangeEvent) {
        GLogger.logWarn("handleReconnectRequest screenChangeEvent action  = " + screenChangeEvent.getAction());
        boolean isLogin = Api.getApiAuth().isLogin();
        GLogger.logWarn("handleReconnectRequest fail, the isLogin = " + isLogin + ", canConnect = " + canConnect()
                + ", isConnected = " + isConnected() + " , isConnecting = " + isConnecting());

        if (isLogin && canConnect() && !isConnected() && !isConnecting()) {
            restartService(this);
        } else {
            Log.d(logTag,
                    "handleReconnectRequest: the "
                            + "isLogin = " + isLogin + ", canConnect = " + canConnect()
                            + ", isConnected = " + isConnected()
                            + ", isConnecting = " + isConnecting());
            logger.warn(
                    "handleReconnectRequest fail, the "
                            + "isLogin = {}, canConnect = {}, isConnected = {} , isConnecting = {}",
                    isLogin, canConnect(), isConnected(), isConnecting());
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleSendMessage(MessageIdEvent event) {
        if (isConnected()) {
            sendXmppMessage(event);
        } else {
            notifySendResult(false, "");
        }
    }

    /**
     * Loads the stored message, builds the stanza by message type, addresses it, and hands it to
     * sendStanza. The stanza id is the stored message id, so later events and delivery receipts
     * carry that same id.
     */
    private void sendXmppMessage(MessageIdEvent event) {
        ChatMessageDao messageDao = ChatMessageDao.getInstance();
        XChatItemInfo chat = messageDao.getMessageById(event.messageId);
        if (chat == null) {
            logger.warn("message not found : " + event.messageId);
            notifySendResult(false, "");
            return;
        }

        Message xmppMsg = new Message();
        xmppMsg.setStanzaId(chat.mId);

        try {
            // Types 2 and 20 get a body (20 also a meeting-invite extension), types 1 and 3 to 5
            // go through the file path, and type 6 gets a geolocation extension. Any other type is
            // sent with no body or extension.
            switch (chat.mType) {
                case 2:
                    buildTextMessage(chat, xmppMsg);
                    break;
                case 20:
                    buildInviteMessage(chat, xmppMsg);
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                    // Any upload happens inside this try on the EventBus background thread, so the
                    // send waits for the upload, and an upload error marks the message failed.
                    buildFileMessage(chat, xmppMsg);
                    break;
                case 6:
                    buildLocationMessage(chat, xmppMsg);
                    break;
                default:
                    break;
            }
            String toJid;
            if (chat.cType == 1) {
                toJid = chat.rName
                        + '@' + XmppPrefs.getDomain();
                xmppMsg.setType(Message.Type.chat);
                DeliveryReceiptRequest.addTo(xmppMsg);
            } else {
                toJid = chat.cId
                        + "@muc." + XmppPrefs.getDomain();
                xmppMsg.setType(Message.Type.groupchat);
            }
            // A malformed JID throws here and is handled by the catch below, which marks the
            // message failed.
            xmppMsg.setTo(JidUtil.validateTypicalEntityBareJid(toJid));

        } catch (Exception e) {
            logger.error("xmppMsg setTo fail, the exception is ", e);
            e.printStackTrace();
            notifySendResult(false, chat.mId);
            return;
        }

        sendStanza(xmppMsg, chat.mId);
    }

    public static void postQuitChatRoom(String groupId) {
        EventBus.getDefault().post(new QuitChatRoomEvent(groupId));
    }

    /**
     * Order matters: stop background work, detach the helper's listener so a dying connector
     * cannot call back, stop the helper, unregister the session listeners, disconnect, and only
     * then drop the stanza listeners and the connection. Each wait is capped at 500 ms.
     */
    private synchronized void quitConnection(boolean restarting) {
        GLogger.logDebug("quit connection, restarting is " + restarting);

        if (executor != null) {
            // shutdownNow also interrupts tasks that are already running.
            executor.shutdownNow();
            executor = null;
        }
        if (helper != null) {
            helper.setListener(null);
        }

        if (this.connection != null) {
            this.connection.removeConnectionListener(this);
        }

        if (helper != null) {
            Thread abortThread = new HelperShutdownThread(helper);
            abortThread.start();
            // helper is cleared before the wait, so isConnecting is false even if shutdown hangs.
            helper = null;
            try {
                abortThread.join(500);
                // If the helper thread is still running after 500 ms it is interrupted; on a
                // finished thread this has no effect.
                abortThread.interrupt();
            } catch (InterruptedException e) {
                GLogger.logError("quit fail, the exception is ", e);
            }
        }

        if (this.connection != null) {
            GLogger.logDebug("mConnection is not null, disconnectThread.start()");
            synchronized (this.connection) {
                PingManager.getInstanceFor(this.connection)
                        .unregisterPingFailedListener(this.pingFailedListener);
                this.pingFailedListener = null;
                if (this.carbonManager != null && this.carbonCopyListener != null) {
                    this.carbonManager
                            .removeCarbonCopyReceivedListener(this.carbonCopyListener);
                    this.carbonCopyListener = null;
                }

            }
            DisconnectThread disconnectThread = new DisconnectThread(this.connection);
            disconnectThread.start();
            // On timeout the teardown still continues, and the connection reference is dropped
            // while the disconnect thread may still be running.
            if (!disconnectThread.waitForExit(500)) {
                logger.error("disconnectThread fail for timeout,set connection to null.");
            }

            if (this.syncStanzaListener != null) {
                this.connection.removeSyncStanzaListener(this.syncStanzaListener);
                this.syncStanzaListener = null;
            }
            if (this.asyncStanzaListener != null) {
                this.connection.removeAsyncStanzaListener(this.asyncStanzaListener);
                this.asyncStanzaListener = null;
            }
            this.connection = null;
        }

        GLogger.logDebug("*** finish quit ***,mConnection = " + this.connection);
    }


    public static void startMessageCenter(Context cxt) {
        // The start is skipped, and only logged, when there is no background network.
        if (SystemUtils2.hasBackgroundNetwork(cxt)) {
            Log.d(logTag, "starting message center");
            logger.debug("starting message center");
            Intent intent = createServiceIntent(cxt);
            startServiceIntent(cxt, intent);
        } else {
            logger.warn("network not available or background data disable - abort service start");
        }
    }

    private static Intent createServiceIntent(Context cxt) {
        return newServiceIntent(cxt);
    }

    private static void startServiceIntent(Context cxt, Intent intent) {
        cxt.startService(intent);
    }

    /**
     * Only the stored content becomes the body.
     */
    private void buildTextMessage(XChatItemInfo chat, Message xmppMsg) throws JSONException {
        xmppMsg.setBody(chat.content);
    }

    private void buildInviteMessage(XChatItemInfo chat, Message xmppMsg) throws JSONException {
        xmppMsg.setBody(chat.content);
        // extContent must parse as a JSON object; Gson throws otherwise, and sendXmppMessage
        // catches this and fails the send.
        JsonObject jsonObj = new JsonParser().parse(chat.extContent).getAsJsonObject();
        xmppMsg.addExtension(new GMeetInvite.Builder().build(jsonObj));
    }

    private void buildFileMessage(XChatItemInfo chat, Message xmppMsg)
            throws InterruptedException, XMPPException.XMPPErrorException,
            SmackException, IOException {
        String filePath = chat.path;
        String fileLen = chat.duration;
        // The duration field is passed as the last OutOfBandData argument; null becomes -1, and
        // non-numeric text throws NumberFormatException, which fails the send.
        long length = fileLen == null ? -1 : Long.parseLong(fileLen);
        logger.debug("IM upload file path = {}", filePath);
        if (filePath.startsWith("http://")) {

            // The suffix is the text after the last dot, for example "jpg" for "/a/b.jpg"; a path
            // with no dot yields the whole path.
            String suffix = chat.path.substring(chat.path
                    .lastIndexOf(".") + 1);
            String type = FileTypeUtils.getMimeType(suffix);
            xmppMsg.setBody(filePath);
            xmppMsg.addExtension(new OutOfBandData(filePath, type,
                    0, false, length));
            EventBus.getDefault().post(
                    new UpdateFileMessageFileIdEvent(chat.mId, filePath));
        } else {
            File f = new File(filePath);
            // The upload blocks this thread and reports progress through reportUploadProgress.
            URL url = xmppManager.uploadFile(f, (current, max) -> reportUploadProgress(chat, current, max));
            String suffix = chat.path.substring(chat.path
                    .lastIndexOf(".") + 1);
            String type = FileTypeUtils.getMimeType(suffix);
            xmppMsg.setBody(url.toString());
            xmppMsg.addExtension(new OutOfBandData(url.toExternalForm(), type,
                    FileUtils.sizeOf(f), false,
                    length));
            // Both branches post the final URL, so subscribers can store it against the message
            // id.
            EventBus.getDefault().post(
                    new UpdateFileMessageFileIdEvent(chat.mId, url.toString()));
        }
    }

    private static void reportUploadProgress(XChatItemInfo chat,
                                             long current, long max) {
        // Integer percent computed with long math before dividing; for example current 512000 and
        // max 2048000 give 25.
        int percent = (int) (current * 100 / max);
        EventBus.getDefault().post(new ChatUploadFileProgress(chat.serial, percent));
    }

    private void buildLocationMessage(XChatItemInfo chat, Message xmppMsg) throws JSONException {
        xmppMsg.setBody("");
        // Latitude and longitude are parsed from stored text; invalid or null values throw, and
        // sendXmppMessage catches this as a failed send.
        GeoLocation geoLocation = new GeoLocation.Builder().setLat(Double.valueOf(chat.latitude))
                .setLon(Double.valueOf(chat.longitude))
                .setText(chat.address).setDescription(chat.formattedAddress).build();
        xmppMsg.addExtension(geoLocation);

    }

    /**
     * The static managers are cleared at once; stopService then triggers onDestroy, which quits
     * the connection.
     */
    public static void shutdownService(Context cxt) {
        Log.d(logTag, "shutting down message center");
        logger.debug("shutting down message center");
        xmppManager = null;
        multiUserChatManager = null;
        Intent intent = newServiceIntent(cxt);
        cxt.stopService(intent);
    }

    private static Intent newServiceIntent(Context cxt) {
        return new Intent(cxt, MessageCenterService.class);
    }

    public boolean isConnected() {
        GLogger.logDebug("mConnection = " + this.connection);
        // The field is copied to a local so the null check and the isAuthenticated call see the
        // same object. A connected but unauthenticated session counts as not connected.
        XMPPConnection connection = this.connection;
        return (connection != null)
                && (connection.isAuthenticated());
    }

    private boolean canConnect() {
        return SystemUtils2.hasBackgroundNetwork(this);
    }

    /**
     * Sets a one-shot wake-up alarm 180000 ms (3 minutes) ahead that sends a plain start intent,
     * which handleIntent treats as a connect request. The fixed request code and
     * FLAG_UPDATE_CURRENT make a new call replace the pending alarm instead of adding another.
     */
    void scheduleRestartAlarm() {
        PendingIntent retryPIntent = PendingIntent
                .getService(
                        getApplicationContext(),
                        0,
                        createServiceIntent(this),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager aMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        aMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 180000, retryPIntent);
    }

    @Override
    public void onError(Exception e) {
        // A null exception stops the service without scheduling a retry.
        if (e != null)
            scheduleRestartAlarm();

        stopSelf();
    }

    @Override
    public void onRetry(int retryCount) {
    }

    /**
     * Runs on the main handler. Nothing happens unless the user is logged in. Progress 0 restarts
     * the service, and onComplete reschedules this check after 5000 ms, so it repeats every 5 s
     * while login holds.
     */
    private void scheduleReconnect(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Api.getApiAuth().isLogin()) {
                    Api.getApiAuth().reconnection(new OfflineStatusListener() {
                        @Override
                        public void onProgress(int currentProgress) {
                            if (currentProgress == 0) {
                                GLogger.logDebug("reconnection onSuccess,retryTimes == 0,http token is valid,need to reconnect xmpp");
                                restartService(getApplicationContext());
                            }
                        }

                        @Override
                        public void onComplete() {
                            scheduleReconnect(5000L);
                        }
                    });
                }
            }
        }, delay);
    }

    /**
     * Work is silently dropped when there is no executor, that is before the first connect attempt
     * or after quitConnection.
     */
    public void runInBackground(Runnable runnable) {
        ExecutorService executor = this.executor;
        if (executor != null)
            executor.execute(runnable);
    }

    public boolean isConnecting() {
        GLogger.logWarn("check isConnecting mHelper = " + helper);
        return helper != null;
    }

    /**
     * A null or empty id makes this a no-op. Otherwise the message state is set to 1 on success or
     * -1 on failure, and the same code is posted in a SendMessageCallback.
     */
    private void notifySendResult(boolean isSuccess, String id) {
        if (!TextUtils.isEmpty(id)) {
            if (isSuccess) {
                XmppFeatureApplication.getInstance().getMessageSender().updateMessageState(id, 1);
                EventBus.getDefault().post(new SendMessageCallback(1, id));
            } else {
                XmppFeatureApplication.getInstance().getMessageSender().updateMessageState(id, -1);
                EventBus.getDefault().post(new SendMessageCallback(-1, id));
            }
        }
    }


    /**
     * Success means only that the connection accepted the stanza without throwing, not that it was
     * delivered.
     */
    public void sendStanza(Stanza packet, String id) {
        XMPPConnection connection = this.connection;
        if (connection != null) {
            try {
                connection.sendStanza(packet);
            } catch (SmackException.NotConnectedException e) {
                logger.error("not connected. Dropping packet" + packet);
                notifySendResult(false, id);
                return;
            } catch (InterruptedException e) {
                logger.error("interrupted. Dropping packet" + packet);
                notifySendResult(false, id);
                return;
            }
        } else {
            notifySendResult(false, id);
            return;
        }
        notifySendResult(true, id);
    }

    /**
     * The ACTION_RESTART intent makes handleIntent quit the current connection and then connect
     * again.
     */
    public static void restartService(Context cxt) {
        Log.d("ss", "restarting message center");
        logger.debug("restarting message center");
        Intent intent = newServiceIntent(cxt);
        intent.setAction(ACTION_RESTART);
        startServiceIntent(cxt, intent);
    }

    public class LocalBinder extends Binder {
    }

    /**
     * Notification id 110 is used for foreground mode; each start command without the flag removes
     * the notification.
     */
    private void startForegroundMode(boolean isForeground) {
        if (isForeground) {
            startForeground(110, NotificationHelper.buildServiceNotification(this));
        } else {
            // remove the foreground notification
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        }
    }

    public static void postJoinChatRoom(String groupId) {
        EventBus.getDefault().post(new JoinChatRoomEvent(groupId));
    }

    /**
     * Runs shutdown then interrupt off the caller's thread, so quitConnection can give up waiting
     * after 500 ms; any exception is only logged.
     */
    private static final class HelperShutdownThread extends Thread {
        private final XmppConnector helper;

        public HelperShutdownThread(XmppConnector helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            try {
                helper.shutdown();
                helper.interrupt();
            } catch (Exception e) {
                logger.error("abort xmpp connection helper fail, the exception is " + e);
            }
        }
    }

    /**
     * Tries a normal disconnect; if that throws for any reason, instantShutdown is called instead.
     */
    private static final class DisconnectThread extends Thread {
        private final SecureXmppConnection connection;

        public DisconnectThread(SecureXmppConnection connection) {
            this.connection = connection;
        }

        @Override
        public void run() {
            try {
                connection.disconnect();
            } catch (Exception e) {
                GLogger.logDebug("run: disconnect fail, start mConn instantShutdown");
                connection.instantShutdown();
            }
        }

        @CheckResult
        public boolean waitForExit(long timeoutMillis) {
            try {
                join(timeoutMillis);
                interrupt();
                return !isAlive();
            } catch (InterruptedException e) {
                logger.error("disconnect fail, the exception = ", e);
                return false;
            }
        }
    }
}
