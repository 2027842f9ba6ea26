/*
 * Shows a news or question page in a WebView, in one of two modes set by intent extras. URL mode,
 * started by startWithUrl, loads the passed link and offers a menu to share the cover image to
 * WeChat or copy the current address. Bean mode, started by startWithBean, loads one of three
 * fixed pages and passes the given bean string to a page script function once loading finishes.
 * init reads the extras and picks the URL, setupWebView configures the WebView and starts loading,
 * and onDestroy detaches and destroys the WebView.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.logger.Logger2;
import com.ixvevik.kztapp.R;
import com.bumptech.glide.Glide;
import com.ixvevik.kztapp.util.WeChatShare;
import com.evridex.jsbridgesdk.weight.WebProgressView;
import com.ixvevik.kztapp.weight.dialog.SharedDialog;

import java.lang.reflect.Method;

/**新闻详情
 *
 */
public class NewsDetailsActivity extends BaseMvpActivity {
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.common_iv_right)
    ImageView commonIvRight;
    @BindView(R.id.news_webview)
    WebView newsWebView;
    /**
     * A thin bar placed inside the WebView. It is updated from onProgressChanged and hidden at 100
     * or when the page finishes.
     */
    private WebProgressView progressView;
    String url;
    private String imageUrl;
    String title;
    /**
     * Text placed as the argument of the page script call; set only in bean mode.
     */
    private String newsBean;
    /**
     * True selects bean mode, which loads a fixed page and hides the share button.
     */
    private boolean isCommon;
    /**
     * Within bean mode, selects the question page, the question title and the Detail script
     * function.
     */
    private boolean isComplaint;
    /**
     * Within bean mode, selects another fixed page; that page still gets the newsDetail script
     * call.
     */
    private boolean isRm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        Intent intent = getIntent();
        title = intent.getStringExtra("param_title");
        commonTitleTv.setText("资讯详情");
        isCommon = intent.getBooleanExtra("param_common", false);
        isComplaint = intent.getBooleanExtra("is_complaints", false);
        isRm = intent.getBooleanExtra("is_rm", false);
        // Complaint is checked before rm, so complaint wins when both flags are set; with neither
        // flag set, the default news page is used.
        if (isCommon) {
            // 隐藏右侧的分享按钮
            commonIvRight.setVisibility(View.GONE);
            newsBean = intent.getStringExtra("param_bean");
            if (isComplaint) {
                commonTitleTv.setText("问题详情");
                url = "https://portal.example/ui/CommonQuestionPreview.html";
            }else if(isRm){
                url = "https://portal.example/ui/gdNewsDetail.html";
            }else {
                url = "https://portal.example/ui/newsDetail.html";
            }
        } else {
            // In URL mode both values come only from the extras that startWithUrl puts in.
            url = intent.getStringExtra("param_url");
            imageUrl = intent.getStringExtra("param_img");
            commonIvRight.setVisibility(View.VISIBLE);
            commonIvRight.setImageResource(R.mipmap.ic_more_vertical);
        }
        // With no URL, for example bean mode entered with isCommon false, the activity closes
        // before any WebView setup.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        this.setupWebView();
    }

    @SuppressLint("JavascriptInterface")
    protected void setupWebView() {
        progressView = new WebProgressView(context);
        // Full width, 4dp high, starting at 10 so some progress shows before the first callback.
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 4)));
        progressView.setColor(Color.RED);
        progressView.setProgress(10);
        newsWebView.addView(progressView);
        newsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger2.log("jsConsole--------------" + consoleMessage.message());
                // Returning true marks the console message as handled once it is logged.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // The alert is shown as a toast and confirmed at once, so the page script
                // continues without waiting for the user.
                NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setProgress(newProgress);
                }
                // The base handler is still called after the bar is updated.
                super.onProgressChanged(view, newProgress);
            }
        });
        newsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 把传入的数据交给页面脚本展示
                if (isCommon) {
                    if (isComplaint) {
                        view.loadUrl("javascript:Detail(" + newsBean + ")");
                    }else {
                        view.loadUrl("javascript:newsDetail(" + newsBean + ")");
                    }
                }

                // Hides the bar here as well, in case no progress callback reported 100.
                if (progressView.isShown()) {
                    progressView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of going on.
                handler.cancel();
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Forwards to the string overload so both request paths meet in one place, which
                // returns the default: no interception.
                return this.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

        });
        WebSettings webSettings = newsWebView.getSettings();
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 设置允许加载图片
        webSettings.setBlockNetworkImage(false);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowContentAccess(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //使用缓存机制
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Class clazz = webSettings.getClass();
                // Called by reflection to turn off universal access from file URLs. getMethod
                // throws rather than returning null when the method is absent, and the catch only
                // prints, so setup goes on either way.
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webSettings, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loading starts last, after both clients and all settings are in place.
        newsWebView.loadUrl(this.url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.common_iv_back, R.id.common_iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.common_iv_right:
                // Reads the address currently shown, so copying after in-page navigation gives the
                // latest page.
                url = newsWebView.getUrl();
                final SharedDialog sharedDialog = new SharedDialog(context);
                sharedDialog.show();
                sharedDialog.setListener(arg -> {
                    // Option 1 and option 2 both load imageUrl as a bitmap through Glide, into
                    // different share targets, and only if WeChat timeline sharing is supported.
                    // Option 3 copies the URL. Only option 3 dismisses the dialog here.
                    switch (arg) {
                        case 1:
                            WeChatShare shareUtil = WeChatShare.getInstance(context);
                            if (shareUtil.isTimelineSupported()) {
                                // The load runs asynchronously; the target gets the bitmap later
                                // and does the sharing.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(imageUrl)
                                        .into(new ShareBitmapTargetAlt(this, shareUtil));
                            } else {
                                ToastUtils2.showToast(context, "手机上微信版本不支持分享功能");
                            }
                            break;
                        case 2:
                            WeChatShare weChatShare = WeChatShare.getInstance(context);
                            if (weChatShare.isTimelineSupported()) {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(imageUrl)
                                        .into(new ShareBitmapTarget(this, weChatShare));
                            } else {
                                ToastUtils2.showToast(context, "手机上微信版本不支持分享功能");
                            }
                            break;
                        case 3:
                            // 获取剪贴板管理器：
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("clip", url);
                            // 将ClipData内容放到系统剪贴板里。
                            clipboard.setPrimaryClip(mClipData);
                            ToastUtils2.showToast(context, "复制成功！");
                            sharedDialog.dismiss();
                            break;
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Order matters: detach from the parent, stop loading, turn off scripts, clear, remove
        // child views such as the progress bar, then destroy. The field is then nulled so a
        // repeated call skips all of this.
        if (newsWebView != null) {
            ViewParent parent = newsWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(newsWebView);
            }
            newsWebView.stopLoading();
            newsWebView.getSettings().setJavaScriptEnabled(false);
            newsWebView.clearView();
            newsWebView.removeAllViews();
            newsWebView.destroy();
            newsWebView = null;
        }
        // The base class is destroyed only after the WebView is released.
        super.onDestroy();
    }

    /**
     * URL mode entry: param_common is not set, so init reads isCommon as false and uses param_url.
     */
    public static void startWithUrl(Context context, String title, String link, String image) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("param_url", link);
        intent.putExtra("param_title", title);
        intent.putExtra("param_img", image);
        context.startActivity(intent);
    }

    /**
     * Bean mode entry: passing isCommon false leaves no param_url, so init finds an empty URL and
     * finishes at once.
     */
    public static void startWithBean(Context context, String beanString, boolean isCommon, boolean isComplaint,boolean isRm){
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("param_bean", beanString);
        intent.putExtra("param_common", isCommon);
        intent.putExtra("is_complaints",isComplaint);
        intent.putExtra("is_rm",isRm);
        context.startActivity(intent);
    }
}
