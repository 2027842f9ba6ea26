/*
 * Vibrates the device once for the given number of milliseconds.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelper {

    public static void vSimple(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
