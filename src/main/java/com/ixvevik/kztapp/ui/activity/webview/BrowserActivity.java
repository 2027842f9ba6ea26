/*
 * A plain in-app browser for outside pages: a title bar with a back button over a WebView that
 * loads the given address, with a loading bar on top. Back steps through the page history first.
 * start adds the given intent flags; fullScreen hides the title bar.
 */
package com.ixvevik.kztapp.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evridex.jsbridgesdk.weight.WebProgressView;
import com.ixvevik.kztapp.R;

public class BrowserActivity extends AppCompatActivity {

    private WebView webView;

    public static void start(Context context, String title, String url, int flags, boolean fullScreen) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("fullScreen", fullScreen);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        View titleBar = findViewById(R.id.browser_title_bar);
        titleBar.setVisibility(getIntent().getBooleanExtra("fullScreen", false) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.browser_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.browser_back).setOnClickListener(v -> onBackPressed());

        webView = findViewById(R.id.browser_web_view);
        WebProgressView progressView = new WebProgressView(this);
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        progressView.setColor(Color.BLUE);
        webView.addView(progressView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setProgress(newProgress);
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
