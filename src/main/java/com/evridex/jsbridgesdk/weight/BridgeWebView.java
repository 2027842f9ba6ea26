/*
 * WebView with a JavaScript bridge. Java registers named handlers with registerHandler; page
 * script calls them with WebViewJavascriptBridge.callHandler(name, data, callback) and gets the
 * handler's answer in its callback. Java calls handlers the page registered with
 * WebViewJavascriptBridge.registerHandler(name, fn) through callHandler. The page side is injected
 * when a page finishes loading; messages cross through a @JavascriptInterface object, and every
 * handler and callback runs on the main thread.
 */
package com.evridex.jsbridgesdk.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var N=window." + NATIVE_NAME + ",handlers={},callbacks={},uid=0;"
            + "function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='cb_'+(++uid)+'_'+Date.now();callbacks[id]=cb;}N.send(n,str(d),id);},"
            + "_handleResponseFromNative:function(id,d){var cb=callbacks[id];if(cb){delete callbacks[id];cb(d);}},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json),h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(r){if(m.callbackId)N.response(m.callbackId,str(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * A later handler under the same name replaces the earlier one.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler of that name; its answer reaches callback (when not null).
     */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String callbackId = "";
        if (callback != null) {
            callbackId = "native_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
        }
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        message.put("callbackId", callbackId);
        runScript("WebViewJavascriptBridge._handleMessageFromNative(" + JSON.toJSONString(message.toJSONString()) + ")");
    }

    /**
     * Installs the page side; called when a page has finished loading.
     */
    public void injectBridge() {
        runScript(BRIDGE_JS);
    }

    private void runScript(String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private void dispatchMessage(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, responseData -> {
            if (!TextUtils.isEmpty(callbackId)) {
                runScript("WebViewJavascriptBridge._handleResponseFromNative(" + JSON.toJSONString(callbackId)
                        + "," + JSON.toJSONString(responseData == null ? "" : responseData) + ")");
            }
        });
    }

    /**
     * The object the page script talks to; its methods run on a WebView thread and hand over to
     * the main thread.
     */
    public class BridgeInterface {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            mainHandler.post(() -> dispatchMessage(handlerName, data, callbackId));
        }

        @JavascriptInterface
        public void response(String callbackId, String data) {
            mainHandler.post(() -> {
                CallBackFunction function = responseCallbacks.remove(callbackId);
                if (function != null) {
                    function.onCallBack(data);
                }
            });
        }
    }

    public static class BridgeWebViewClient extends WebViewClient {
        private final BridgeWebView webView;

        public BridgeWebViewClient(BridgeWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.injectBridge();
        }
    }
}
