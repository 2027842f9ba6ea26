/*
 * Foreground service of the SIP phone. On start it starts the engine and registers the SIP account
 * configured in the engine (SipAccountManager writes it), reporting the attempt and its result as
 * RegisterationProcessEvent; registered keeps the result. While running it follows the engine's
 * call broadcasts: an incoming or outgoing call becomes the current session and opens the call
 * screen, an incoming call rings until it is answered or ends, and GPhoneEngine.inCall tells
 * whether any call is active. Stopping unregisters and stops the engine.
 */
package com.taltanix.gphone.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.taltanix.gphone.utils.IncallWindowManager;
import com.taltanix.mpublic.bean.gphone.event.RegisterationProcessEvent;

import org.fenvavia.ngn.events.NgnInviteEventArgs;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeService extends Service {
    private static final Logger logger = LoggerFactory.getLogger(NativeService.class);
    private static final int NOTIF_SERVICE_ID = 19833893;
    private static final String CHANNEL_ID = "gphone";

    public static boolean registered = false;

    private GPhoneEngine engine;
    private BroadcastReceiver inviteReceiver;

    public static void setCurrentSessionId(long id) {
        GPhoneEngine.sessionId = id;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        engine = (GPhoneEngine) GPhoneEngine.getEngine();
        inviteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NgnInviteEventArgs args = intent.getParcelableExtra(NgnInviteEventArgs.EXTRA_EMBEDDED);
                if (args != null) {
                    onInviteEvent(args);
                }
            }
        };
        registerReceiver(inviteReceiver, new IntentFilter(NgnInviteEventArgs.ACTION_INVITE_EVENT));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIF_SERVICE_ID, buildNotification());
        if (!engine.isStarted()) {
            engine.start();
        }
        EventBus.getDefault().post(new RegisterationProcessEvent(false, true));
        registered = engine.getSipService().register(this);
        logger.debug("SIP registration result {}", registered);
        EventBus.getDefault().post(new RegisterationProcessEvent(registered, false));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(inviteReceiver);
        if (engine.getSipService().isRegistered()) {
            engine.getSipService().unRegister();
        }
        engine.stop();
        registered = false;
        stopForeground(true);
        super.onDestroy();
    }

    private void onInviteEvent(NgnInviteEventArgs args) {
        long id = args.getSessionId();
        switch (args.getEventType()) {
            case INCOMING:
                setCurrentSessionId(id);
                engine.getSoundService().startRingTone();
                IncallWindowManager.getInstance().openCallActivity(id);
                break;
            case INPROGRESS:
                setCurrentSessionId(id);
                IncallWindowManager.getInstance().openCallActivity(id);
                break;
            case CONNECTED:
                engine.getSoundService().stopRingTone();
                break;
            case TERMINATED:
                engine.getSoundService().stopRingTone();
                if (GPhoneEngine.sessionId == id) {
                    setCurrentSessionId(-1);
                }
                break;
            default:
                break;
        }
        GPhoneEngine.inCall = NgnAVSession.hasActiveSession();
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "GPhone", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.stat_sys_phone_call)
                .setContentTitle("GPhone")
                .setOngoing(true)
                .build();
    }
}
