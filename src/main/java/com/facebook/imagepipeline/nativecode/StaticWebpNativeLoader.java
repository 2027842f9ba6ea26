/*
 * Runs once per process, under the class lock, passing static-webp to a soloader call and setting
 * the flag only after it returns.
 */
package com.facebook.imagepipeline.nativecode;

import android.os.Build;

public class StaticWebpNativeLoader {
    private static boolean initialized;

    public static synchronized void ensure() {
        if (!initialized) {
            // On API level 16 and below jpegturbo is tried first, and a link failure there is
            // ignored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    com.facebook.soloader.nativeloader.NativeLoader.loadLibrary("fb_jpegturbo");
                } catch (UnsatisfiedLinkError unused) {
                }
            }
            com.facebook.soloader.nativeloader.NativeLoader.loadLibrary("static-webp");
            initialized = true;
        }
    }
}
