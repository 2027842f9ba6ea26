/*
 * Network state checks, and re-resolving the server host after a connectivity change.
 */
package com.taltanix.base.utils;

import android.content.Context;

import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return context != null && CommonUtils.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Points the application server entry at the main server address stored in the settings, so
     * requests after a network change use the current setting.
     */
    public static void updateHostIp() {
        HttpManager.getInstance().setServerUrl(EnumServer.AS.valueOf(), HttpManager.getInstance().getMainServerUrl());
    }
}
