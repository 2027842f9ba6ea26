/*
 * Sets up the app's web views. setWebUrl turns on what pages need (JavaScript, DOM storage, wide
 * viewport), registers every general bridge call of JSWebViewHelper plus navigation_close, and
 * loads the address. setWebGoBack steps back in the page history, or leaves the screen when there
 * is no history or the home page is shown.
 */
package com.evridex.jsbridgesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.evridex.jsbridgesdk.weight.BridgeWebView;

public class WebViewUtils {
    private static final String[] BRIDGE_TYPES = {"show_dialog", "show_toast", "show_sheet_dialog", "prompt",
            "vibrate", "call_phone", "texting_phone", "show_preloader", "hide_preloader", "uuid", "put_cache",
            "get_cache", "remove_cache", "record_start", "record_stop", "record_end", "audio_download",
            "audio_play", "audio_pause", "audio_stop", "audio_play_end", "user_info", "download_image",
            "scan_code_string", "download_file", "jump_wx_applets"};

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setWebUrl(Activity activity, BridgeWebView webView, String url, JSWebViewHelper helper) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        for (String type : BRIDGE_TYPES) {
            helper.processJSBridge(webView, type);
        }
        helper.processJSBridgeNavigation(webView, "navigation_close", null);
        webView.loadUrl(url);
    }

    public static void setWebGoBack(Activity activity, BridgeWebView webView, String homeUrl) {
        if (webView.canGoBack() && !TextUtils.equals(webView.getUrl(), homeUrl)) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
