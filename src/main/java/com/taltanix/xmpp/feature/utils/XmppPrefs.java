/*
 * Static store for XMPP server and account settings in the app's default SharedPreferences, one
 * key per field. init must run before any other method, since every getter and setter goes through
 * the static prefs field. getServerConfig and getAccount assemble the stored fields into
 * ServerAddress and Credentials objects.
 */
package com.taltanix.xmpp.feature.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taltanix.xmpp.feature.bean.Credentials;
import com.taltanix.xmpp.feature.bean.ServerAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class XmppPrefs {
    private static final Logger LOGGER = LoggerFactory.getLogger(XmppPrefs.class.getName());
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Only the first call takes effect; contexts passed on later calls are ignored.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

    }

    public static String getHost() {
        return getString("xmpp_pref_host", null);
    }

    public static boolean setHost(String host) {
        // The setters write with commit, blocking until the write finishes and returning whether
        // it succeeded.
        return prefs.edit().putString("xmpp_pref_host", host).commit();
    }

    public static String getDomain() {
        return getString("xmpp_pref_domain", null);
    }

    public static boolean setDomain(String domain) {
        return prefs.edit().putString("xmpp_pref_domain", domain).commit();
    }

    public static boolean setPort(int port) {
        return prefs.edit().putInt("xmpp_pref_port", port).commit();
    }

    public static int getPort() {
        // Falls back to 5222 when no port has been stored.
        return getInt("xmpp_pref_port", 5222);
    }

    public static String getUsername() {
        return getString("xmpp_pref_username", null);
    }

    public static boolean setUsername(String username) {
        return prefs.edit().putString("xmpp_pref_username", username).commit();
    }

    public static String getPassword() {
        return getString("xmpp_pref_password", null);
    }

    public static boolean setPassword(String password) {
        return prefs.edit().putString("xmpp_pref_password", password).commit();
    }

    public static String getResource() {
        return getString("xmpp_pref_resource", null);
    }

    public static boolean setResource(String resource) {
        return prefs.edit().putString("xmpp_pref_resource", resource).commit();
    }

    public static ServerAddress getServerConfig() {
        String host = getHost();
        int port = getPort();
        String domain = getDomain();
        // An unset host or domain arrives here as null, while the port still gets its default.
        return new ServerAddress(host, port, domain);
    }

    public static Credentials getAccount() {
        String username = getUsername();
        String password = getPassword();
        String resource = getResource();
        // Any unset field is null in the returned Credentials.
        return new Credentials(username, password, resource);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

}
