/*
 * Shows the detail page for one announcement. onCreate reads the id and type from the launching
 * intent, marks the item read, sets up the WebView and starts a detail request behind a loading
 * dialog. The request's callback, resultListener, closes the dialog. It then either shows a toast
 * chosen by the error and the type, or wraps the returned HTML in a viewport-setting page and
 * loads it. When that page finishes, webViewClient runs a script that fits images to the screen
 * width, and the back button closes the activity through BackClickListener.
 */
package com.taltanix.emergency.ui.announcement;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.announcement.bean.NiuxinAnnouncementInfo;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.announcement.Announcement;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公告详情
 */
@Route(path = "/emergency/activity/announcementDetail")
public class AnnouncementWebViewActivity extends BaseActivity {
    private static final Logger logger = LoggerFactory.getLogger(AnnouncementWebViewActivity.class);
    private WebView webView;

    private LoadErrorDialog loadingDialog;

    private long announcementId;

    private int announcementType;

    /**
     * Runs when the detail request finishes. It dismisses the dialog first, so every outcome,
     * success or failure, leaves the screen unblocked.
     */
    private OnRequestResultListener resultListener = new OnRequestResultListener() {

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            loadingDialog.dismissAllowingStateLoss();
            // A null result or any non-zero status code counts as failure. Only code -1 with the
            // "does not exist or has been deleted" description gets a type-specific message: for
            // example, type 2 shows announcement_deleted, and any type other than 1 or 2 falls to
            // notification_deleted.
            if (resultInfo == null || resultInfo.status.code != 0) {
                if (resultInfo != null && resultInfo.status.code == -1
                        && resultInfo.status.desc.contains("This announcement does not exist or has been deleted")) {
                    if (announcementType == 1) {
                        UiUtils.showToastInCenter(getString(R.string.news_announcement_deleted));
                    } else if (announcementType == 2) {
                        UiUtils.showToastInCenter(getString(R.string.announcement_deleted));
                    } else {
                        UiUtils.showToastInCenter(getString(R.string.notification_deleted));
                    }
                } else {
                    UiUtils.showToastInCenter(getString(R.string.load_data_false));
                }
            } else {
                if (webView == null) {
                    return;
                }
                // A zero status is taken to mean the result is a NiuxinAnnouncementInfo. Its data
                // can still be null, which is reported as a load failure.
                Announcement  announcementInfo = ((NiuxinAnnouncementInfo)resultInfo).data;
                if (announcementInfo != null) {
                    // The wrapping div makes long words and URLs break, so the text stays inside
                    // the screen width.
                    String html = "<div style='word-break:break-all;'>" + announcementInfo.getContent();
                    html += "</div>";
                    // With a null base URL and utf-8 encoding, the string is loaded as a document;
                    // the meta tags fix the width to the device and turn off zoom.
                    webView.loadDataWithBaseURL(null, "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'/><meta name='mobileOptimized' content='width'><meta name='handheldFriendly' content='true'>" + html, "text/html", "utf-8", null);
                } else {
                    UiUtils.showToastInCenter(getString(R.string.load_data_false));
                }
            }
        }

    };

    /**
     * 页面加载完成后适配图片宽度
     */
    private WebViewClient webViewClient =new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //页面加载结束时调用
                scaleImages();

        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
    };

    /**
     * Runs JavaScript inside the loaded page, so it only has an effect once a document exists,
     * which is why onPageFinished calls it; it also relies on onCreate enabling JavaScript.
     */
    private void scaleImages(){
        webView.loadUrl("javascript:(function(){"+
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i < objs.length; i++) " +
                " {" +
                "var img = objs[i];" +
                "    img.style.maxWidth = '100%';" + //修改图片大小至屏幕自适应，android低版本webView无法支持img的width，height
                "img.style.height='auto';" + //设置高度自适应
                "}" +
                "})()");
    }

    /**
     * 加载公告内容
     */
    private void loadAnnouncement() {
        // The dialog is shown before the request, so the callback's dismiss always has something
        // to close; being cancelable lets the user close it while waiting.
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(true);
        loadingDialog.showLoading(getString(R.string.common_loading));
        Api.getApiAnnouncement().getAnnouncementDetail(announcementId, resultListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_activity_announcement_webview);
        PreferenceManager.getDefaultSharedPreferences(this);
        // A missing id defaults to 0 and a missing type to 1, and both are passed to
        // updateUnreadCount before any content loads.
        announcementId = getIntent().getLongExtra("announcement_id", 0);
        announcementType = getIntent().getIntExtra("announcement_type" ,1);//默认为新闻公告
        Api.getApiAnnouncement().updateUnreadCount(announcementId,announcementType);
        webView = findViewById(R.id.webView);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setSavePassword(false);//关闭webView中缓存密码的功能

        WebSettings webSettings = webView.getSettings();
        //支持js脚本与android交互
        webSettings.setJavaScriptEnabled(true);
        //支持本地存储对象Storage
        webSettings.setDomStorageEnabled(true);
        //设置是否支持多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings. setSupportMultipleWindows(true);

        // Created before loadAnnouncement runs, since that call shows the dialog and the callback
        // dismisses it.
        loadingDialog = new LoadErrorDialog();

        loadAnnouncement();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent, blanked, stopped and stripped of its clients
        // before destroy. The field is then nulled so teardown does not repeat.
        if (webView != null) {
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // 暂停网页中正在播放的视频
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // 恢复网页中正在播放的视频
        webView.resumeTimers();
    }
}
