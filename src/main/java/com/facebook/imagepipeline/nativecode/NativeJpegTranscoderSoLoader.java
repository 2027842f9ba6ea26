/*
 * Runs a one-time setup, under the class lock, that passes two native library names to a soloader
 * call.
 */
package com.facebook.imagepipeline.nativecode;

import android.os.Build;

public class NativeJpegTranscoderSoLoader {
    private static boolean initialized;

    public static synchronized void ensure() {
        if (!initialized) {
            // Only API level 16 and below try jpegturbo first, and a link failure there is
            // ignored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    com.facebook.soloader.nativeloader.NativeLoader.loadLibrary("fb_jpegturbo", 1);
                } catch (UnsatisfiedLinkError unused) {
                }
            }
            com.facebook.soloader.nativeloader.NativeLoader.loadLibrary("native-imagetranscoder");
            initialized = true;
        }
    }
}
