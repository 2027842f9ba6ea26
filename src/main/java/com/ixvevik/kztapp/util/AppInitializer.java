/*
 * Process-wide settings that need no context, applied once from BaseApp.onCreate before anything
 * else runs: an RxJava error handler that logs errors arriving after a subscription was disposed
 * (a finished screen, a cancelled request) instead of crashing the process.
 */
package com.ixvevik.kztapp.util;

import android.util.Log;

import io.reactivex.plugins.RxJavaPlugins;

public class AppInitializer {

    public static void init() {
        RxJavaPlugins.setErrorHandler(e -> Log.e("AppInitializer", "undeliverable rx error", e));
    }
}
