/*
 * Network state checks, and re-resolving the server host after a connectivity change.
 */
package com.taltanix.base.utils;

import android.content.Context;

import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;

import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return context != null && CommonUtils.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Picks the server for the application requests after a network change: the main server when
     * it accepts a connection, else the standby server. Blocks up to 3 s; call it off the main
     * thread.
     */
    public static void updateHostIp() {
        String main = HttpManager.getInstance().getMainServerUrl();
        String standby = HttpManager.getInstance().getStandbyServerUrl();
        String chosen = isReachable(main) || !isReachable(standby) ? main : standby;
        HttpManager.getInstance().setServerUrl(EnumServer.AS.valueOf(), chosen);
    }

    private static boolean isReachable(String hostAndPort) {
        int colon = hostAndPort == null ? -1 : hostAndPort.lastIndexOf(':');
        if (colon <= 0) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(hostAndPort.substring(0, colon),
                    Integer.parseInt(hostAndPort.substring(colon + 1))), 3000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
