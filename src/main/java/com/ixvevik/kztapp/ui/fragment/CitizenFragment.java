/*
 * Shows a login prompt or a web page in a BridgeWebView depending on whether a user is signed in.
 * refreshLoginState runs at first setup and each time the fragment is shown again; it either
 * clears web storage and shows the prompt, or loads the page once, guarded by webLoaded. The back
 * key is handed to WebViewUtils, and onDestroy tears the WebView down.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebStorage;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.SpUtils;
import com.evridex.jsbridgesdk.utils.JSWebViewHelper;
import com.evridex.jsbridgesdk.utils.WebViewUtils;
import com.evridex.jsbridgesdk.weight.BridgeWebView;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;

public class CitizenFragment extends BaseMvpFragment {
    @Override
    public BasePresenter getPresenter() {
        // No presenter or error view is used; both return null.
        return null;
    }

    @Override
    public ErrorView getMvpView() {
        return null;
    }

    /**
     * Filled in by CitizenFragment_ViewBinding before initViews runs.
     */
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.citizen_layout)
    RelativeLayout citizenLayout;

    private UserInfo userInfo;

    /**
     * Stays true while the page is loaded so returning to the fragment does not reload it.
     */
    private boolean webLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_citizen;
    }

    @Override
    public void initViews() {
        refreshLoginState();
    }

    public void handleKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; navigation is delegated to WebViewUtils together with a
        // fallback address.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebViewUtils.setWebGoBack(getActivity(), webView, "https://h5.news.example/home/11059_11053_news.html?sid=news");
        }
    }


    @OnClick({R.id.btn_open_local_citizen})
    public void onClick() {
        // Tapping the prompt's button opens LoginActivity; the state is rechecked when the
        // fragment is shown again.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its parent before being stopped and destroyed, then nulled
        // so later calls skip this block.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a recheck, so a login done elsewhere shows the page.
        if(!hidden){
            refreshLoginState();
        }
    }

    private void refreshLoginState() {
        userInfo = UserManager.getUserInfo();
        // Treated as signed out when there is no UserInfo or the stored cookie is empty.
        if (userInfo == null || TextUtils.isEmpty((CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) ""))) {
            // Resetting the flag ensures the next sign-in loads the page afresh.
            webLoaded = false;
            WebStorage.getInstance().deleteAllData();
            citizenLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            // Already loaded pages are left as they are.
            if (!webLoaded) {
                loadWebPage();
            }
        }
    }

    private void loadWebPage() {
        // The flag is set first so a recheck during loading does not start a second load.
        webLoaded = true;
        citizenLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        String url = "https://citizen.example/digitcitizen/h5/index.html#/pages/code/code?type=APP";
        JSWebViewHelper jsWebViewHelper = JSWebViewHelper.getInstance(getActivity());
        WebViewUtils.setWebUrl(getActivity(), webView, url, jsWebViewHelper);
    }
}
