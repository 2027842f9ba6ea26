/*
 * Stores and reads strings in one private preferences file, sp_config.cfg, through a static
 * SharedPreferences created on first use. The overloads differ only in which Context does that
 * first creation: the app from Utils.getApp() or the caller's own. Once the field is set, any
 * Context passed in is ignored.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class SpUtil {

    private static SharedPreferences sharedPreferences;
    private static String configFileName = "sp_config.cfg";

    public static synchronized void putString(String key, String value) {
        if (sharedPreferences == null) sharedPreferences = Utils.getApp().getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static synchronized void putString(Context context, String key, String value) {
        if (sharedPreferences == null) sharedPreferences = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        if (sharedPreferences == null) sharedPreferences = Utils.getApp().getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        // A missing key returns an empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    public static String getString(Context context, String key) {
        if (sharedPreferences == null) sharedPreferences = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }
}
