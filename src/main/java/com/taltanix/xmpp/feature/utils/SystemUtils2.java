/*
 * Static Android helpers: a factory for partial wake locks and a check for a usable background
 * network.
 */
package com.taltanix.xmpp.feature.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

public final class SystemUtils2 {

    public static PowerManager.WakeLock newWakeLock(Context context, String name, boolean acquire) {
        PowerManager pm = (PowerManager) context.getSystemService(
                Context.POWER_SERVICE);
        // A partial lock keeps the CPU running while the screen may turn off. The lock is returned
        // unacquired; the boolean only sets reference counting.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name);
        wakeLock.setReferenceCounted(acquire);
        return wakeLock;
    }

    public static boolean hasBackgroundNetwork(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        boolean connected = false;
        // True only when background data is allowed and the active network reports CONNECTED; no
        // active network gives false.
        if (connMgr.getBackgroundDataSetting()) {
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        }
        return connected;
    }
}
