/*
 * Logging helper of the module demo screens.
 */
package com.taltanix.base.utils;

import android.util.Log;

public class DemoUtils {
    public static void logDemo(String msg) {
        Log.d("demo", msg);
    }
}
