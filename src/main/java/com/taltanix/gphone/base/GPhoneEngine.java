/*
 * Extends the fenvavia NgnEngine to register a USB camera video plugin before startup and to post
 * persistent notifications for the app and for active calls. getEngine swaps the shared sInstance
 * for a GPhoneEngine, which the casts in GPhoneApi rely on. All notifications go through
 * showNotification, which does nothing until the engine has started. The static inCall and
 * sessionId fields hold call state shared across the app.
 */
package com.taltanix.gphone.base;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.gphone.uvccamera.NgnProxyUsbVideoProducer;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GPhoneEngine extends NgnEngine {
    private static final Logger logger = LoggerFactory.getLogger(GPhoneEngine.class);
    /**
     * The two ids differ, so the call and app notifications can be shown, replaced and cancelled
     * independently.
     */
    private static final int NOTIF_AVCALL_ID = 19833892;
    private static final int NOTIF_APP_ID = 19833894;
    private boolean fullScreenVideo = false;
    private static final String className = GPhoneEngine.class.getCanonicalName();

    /**
     * Read by GPhoneApi.isGPhoneInCall to refuse a second outgoing call.
     */
    public static boolean inCall = false;
    public static long sessionId = -1;

    public static NgnEngine getEngine() {
        // The shared instance is replaced when it is null or a plain NgnEngine, so after this call
        // it is always a GPhoneEngine.
        if (sInstance == null || !(sInstance instanceof GPhoneEngine)) {
            sInstance = new GPhoneEngine();
        }
        return sInstance;
    }

    private void showNotification(int notifId, int iconId, String tickerText, long when, Intent intent) {
        // mStarted comes from the base engine; before start, notification requests are dropped
        // silently.
        if (!mStarted) {
            return;
        }
        Notification.Builder builder = new Notification.Builder(Utils.getApp());
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker("");
        builder.setSmallIcon(iconId);

        // notifId doubles as the request code, so each notification keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes its extras with the new intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), notifId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle("GPhone");
        builder.setContentText(tickerText);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();


        // Assigning, rather than OR-ing, leaves FLAG_NO_CLEAR as the only flag, so the user cannot
        // swipe the notification away.
        notification.flags = Notification.FLAG_NO_CLEAR;

        // Posting again with the same id replaces the earlier notification instead of adding one.
        mNotifManager.notify(notifId, notification);
    }

    public void cancelAppNotification() {
        mNotifManager.cancel(NOTIF_APP_ID);
    }

    /**
     * Boolean.valueOf yields true only for the text "true" (case-insensitive), so a missing
     * USE_UVC_CAMERA setting keeps the USB producer unregistered; registration happens before the
     * base engine starts.
     */
    @Override
    public boolean start() {
        // Register Plugins
        if (Boolean.valueOf(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_UVC_CAMERA))) {
            NgnProxyUsbVideoProducer.register();
        }
        return super.start();
    }

    @Override
    public boolean stop(){
        return super.stop();
    }

    public void showAVCallNotification(int iconId, String tickerText, long when, Intent intent){
        showNotification(NOTIF_AVCALL_ID, iconId, tickerText, when, intent);
    }

    public void showAppNotification(int iconId, String tickerText, long when, Intent intent){
        Log.d(className, "showAppNotif");
        showNotification(NOTIF_APP_ID, iconId, tickerText, when, intent);
    }

    public void refreshAVCallNotification(int iconId, long when, Intent intent){
        // With no active AV session the call notification is removed; otherwise it is reposted
        // with the fixed text "In Call".
        if (!NgnAVSession.hasActiveSession()){
            mNotifManager.cancel(NOTIF_AVCALL_ID);
        }else{
            showNotification(NOTIF_AVCALL_ID, iconId, "In Call", when, intent);
        }
    }

    public void toggleFullScreenVideo(){
        // Flips the shared default and raises the update flag; for example, if the default is
        // true, fullScreenVideo becomes true and the default becomes false.
        this.fullScreenVideo = NgnConfigurationEntry.DEFAULT_GENERAL_FULL_SCREEN_VIDEO;
        NgnConfigurationEntry.DEFAULT_GENERAL_FULL_SCREEN_VIDEO = !this.fullScreenVideo;
        NgnConfigurationEntry.UPDATA_GENERAL_FULL_SCREEN_VIDEO = true;
    }
}
