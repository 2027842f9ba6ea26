/*
 * Builds and posts the app's notifications. On Android 8 and later, initChannels registers two
 * channels: "incoming_message" for chat alerts and "message_center" for the ongoing service
 * notification. The builders below post to those channel ids. Message notifications are gated by
 * user settings and throttled so sound and vibration fire at most once per five seconds. They are
 * prefixed with the unread count stored under UnreadKeys and keyed by the target id's hash, so
 * each conversation has one replaceable, cancellable notification. Tapping one opens a
 * conversation or system-notification screen through package-prefixed actions.
 */
package com.taltanix.xmpp.feature.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.unread.UnreadKeys;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationHelper {
    private static final Logger logger = LoggerFactory.getLogger(NotificationHelper.class.getName());
    /**
     * Time of the last alerting notification in milliseconds; it starts at 0, so the first call to
     * shouldAlert always alerts.
     */
    private static long lastNotifyTime;
    private static final String TAG = NotificationHelper.class.getName();
    /**
     * Set in the static initializer from the application's package name.
     */
    private static final String conversationAction;
    private static final String systemNotificationAction;

    /**
     * Should run before anything is posted, since from API 26 a notification on an unregistered
     * channel id is not shown.
     */
    public static void initChannels(Context context) {
        createChannels(context);
    }

    private static void createChannels(Context context) {
        // Channels exist only from API 26; on earlier versions the builders' channel ids are
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Resources res = context.getResources();
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            createIncomingChannel(res, notificationManager);
            createMessageCenterChannel(res, notificationManager);
        }

    }

    public static Notification buildServiceNotification(Context ctx) {
        // The intent's action is the package name itself, with request code 110; the notification
        // is ongoing and goes to message_center.
        PendingIntent pi = PendingIntent.getActivity(ctx, 110, new Intent(ctx.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        return (new NotificationCompat.Builder(ctx.getApplicationContext(), "message_center")).setOngoing(true).setSmallIcon(R.mipmap.APP_LOGO).setPriority(NotificationCompat.PRIORITY_MIN).setCategory(NotificationCompat.CATEGORY_SERVICE).setTicker(ctx.getString(R.string.notification_ticker_service_running)).setContentTitle(ctx.getString(R.string.APP_NAME)).setContentText(ctx.getString(R.string.notification_text_service_running)).setContentIntent(pi).build();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private static void createIncomingChannel(Resources res, NotificationManager notificationManager) {
        String name = res.getString(R.string.xmpp_notify_incoming_message_channel_name);
        String description = res.getString(R.string.xmpp_notify_incoming_message_channel_description);
        NotificationChannel channel = new NotificationChannel("incoming_message", name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        channel.enableVibration(true);
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private static void createMessageCenterChannel(Resources res, NotificationManager notificationManager) {
        String channelId = "message_center";
        String name = res.getString(R.string.xmpp_notify_message_center_channel_name);
        String description = res.getString(R.string.xmpp_notify_message_center_channel_description);
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_MIN);
        channel.setDescription(description);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(channel);
    }

    public static void showMessageNotification(Context context, int type, String targetId, String targetName, String notificationMessage) {
        showMessageNotificationWithTitle(context, type, targetId, context.getString(R.string.APP_NAME),
                targetName, notificationMessage);
    }

    public static void showMessageNotificationWithTitle(Context context, int type, String targetId, String strTitle, String targetName, String notificationMessage) {
        // Shows nothing when the new-message setting is missing or not "true" (parseBoolean gives
        // false for null), or when the target is the current user's own key.
        if (Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.IS_ON_NEW_MSG_NOTICE)) &&
                (TextUtils.isEmpty(XmppFeatureApplication.getUserKey()) || !XmppFeatureApplication.getUserKey().equals(targetId))) {
            // Evaluated before the early return below, so a message that ends up not shown still
            // starts the five-second quiet window.
            boolean shouldAlert = shouldAlert();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            NotificationCompat.Builder notificationbuilder = new NotificationCompat.Builder(context.getApplicationContext(), "incoming_message");
            notificationbuilder.setSmallIcon(R.mipmap.APP_LOGO);
            notificationbuilder.setContentTitle(strTitle);
            notificationbuilder.setWhen(System.currentTimeMillis());
            notificationbuilder.setAutoCancel(true);
            if (shouldAlert) {
                if (Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.IS_ON_SMSBELL))) {
                    SharedPreferences preferences = context.getSharedPreferences("addressData", Context.MODE_PRIVATE);
                    // sms_bell stores the chosen list position plus one: 0 keeps the default
                    // notification sound, and 3 picks position 2.
                    int select_sms_bell = preferences.getInt("sms_bell", 0);
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    if (select_sms_bell != 0) {
                        RingtoneManager rm = new RingtoneManager(context);
                        rm.setType(RingtoneManager.TYPE_NOTIFICATION);
                        // Loads the ringtone list that getRingtoneUri indexes into.
                        rm.getCursor();
                        uri = rm.getRingtoneUri(select_sms_bell - 1);
                    }
                    notificationbuilder.setSound(uri);
                }
                if (Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.ISVIBRATE_ON_SMS))) {
                    // Pattern: wait 0 ms, vibrate 500 ms, pause 1000 ms.
                    long[] vibrations = new long[]{0L, 500L, 1000L};
                    //设置震动
                    notificationbuilder.setVibrate(vibrations);
                }
            }
            notificationbuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationbuilder.setPublicVersion(null);
            String subOfMessage = targetName + ":" + notificationMessage;
            // Without the current user's contact info the unread key can't be built, so nothing is
            // posted.
            if (Api.getApiAuth().getMyContactInfo() == null) {
                return;
            }
            String unreadKey = UnreadKeys.buildUnreadKey(Api.getApiAuth().getMyContactInfo().getId(),
                    type, targetId);
            // Reads the counter that the SMS receiver (type 0) and other senders increment.
            // Example: with 3 unread, the formatted count is prefixed to "name:text", while 0 or 1
            // shows the bare text.
            int n = PreferenceManager.getDefaultSharedPreferences(context).getInt(unreadKey, 0);
            if (n > 1) {
                subOfMessage = String.format(context.getString(R.string.xmpp_notification_num_format), new Object[]{Integer.valueOf(n)}) + subOfMessage;
            }

            notificationbuilder.setContentText(targetName); //nick
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 111, buildConversationIntent(context, type, targetId), 134217728);
            notificationbuilder.setTicker(subOfMessage);
            notificationbuilder.setContentText(subOfMessage);
            notificationbuilder.setContentIntent(pendingIntent);
            Notification notification = notificationbuilder.build();
            int notifyId = -1;
            try {
                // Using the hash makes each message for the same target replace the previous
                // notification, and lets cancelNotification find it from the same id.
                notifyId = targetId.hashCode();
            } catch (NumberFormatException e) {
                logger.error("targetId number format exception, the exception = " + e);
                Log.e(TAG, "targetId number format exception, the exception = " + e);
            }
            notificationManager.notify(notifyId, notification);
        }
    }

    private static boolean shouldAlert() {
        // Example: if the last alert was at time t, a message at t+3000 is silent, and one at
        // t+5200 alerts and moves the window start to now.
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime >= 5000L) {
            lastNotifyTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    private static Intent buildConversationIntent(Context context, int type, String targetId) {
        Intent intent = new Intent();
        // Messages from the admin id open the system-notification screen and all others open a
        // conversation; the target id and type travel as the extras "contactId" and "TYPE".
        if (targetId.equals(Api.getApiContacts().getAdminId())) {
            intent.setAction(systemNotificationAction);
        } else {
            intent.setAction(conversationAction);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("contactId", targetId);
        intent.putExtra("TYPE", type);
        return intent;
    }

    /**
     * Needs the same targetId the notification was shown with, since the id is its hashCode.
     */
    public static void cancelNotification(Context context, String targetId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        int notifyId = -1;
        try {
            notifyId = targetId.hashCode();
        } catch (NumberFormatException e) {
            logger.error("targetId number format exception, the exception = " + e);
            Log.e(TAG, "targetId number format exception, the exception = " + e);
        }
        notificationManager.cancel(notifyId);
    }

    static {
        // Runs at class load, so Utils.getApp() must already return the application the first time
        // NotificationHelper is used.
        String packageName = Utils.getApp().getPackageName();
        conversationAction = packageName + ".ActionConversation";
        systemNotificationAction = Utils.getApp().getPackageName() + ".ActionSystemNotification";
    }
}
