/*
 * Parses the platform SDK version string once, when the class first loads, and ignores a
 * NumberFormatException from a non-numeric value.
 */
package com.taltanix.mpublic.video;

import android.os.Build;

public class SdkVersionCheck {
    public static boolean sdkVersionValid;

    static {
        try {
            Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // a non-numeric SDK string is ignored
        }
    }
}
