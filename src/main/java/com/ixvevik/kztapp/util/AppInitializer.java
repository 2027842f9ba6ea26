/*
 * Process-wide settings that need no context, applied once from BaseApp.onCreate before anything
 * else runs: the default pull-to-refresh header (the material spinner every list uses) and
 * load-more footer (a progress spinner) of SmartRefreshLayout, and an RxJava error handler that
 * logs errors arriving after a subscription was disposed instead of crashing the process.
 */
package com.ixvevik.kztapp.util;

import android.util.Log;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import io.reactivex.plugins.RxJavaPlugins;

public class AppInitializer {

    public static void init() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));
        RxJavaPlugins.setErrorHandler(e -> Log.e("AppInitializer", "undeliverable rx error", e));
    }
}
