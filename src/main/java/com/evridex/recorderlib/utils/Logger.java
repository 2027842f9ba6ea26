/*
 * Log output of the recorder library, written to the Android log under the caller's tag.
 */
package com.evridex.recorderlib.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
