/*
 * Shows a news page in a BridgeWebView, loaded once in initViews, and offers a button that opens
 * channel management. Before that screen opens, the first tab is selected. onDestroy takes the
 * WebView down step by step and sets the field to null, so a repeated call skips that work.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.ToastUtils2;
import com.evridex.jsbridgesdk.utils.JSWebViewHelper;
import com.evridex.jsbridgesdk.utils.WebViewUtils;
import com.evridex.jsbridgesdk.weight.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.presenter.home.CommonAppPresenter;
import com.ixvevik.kztapp.c.view.AppGridView;
import com.ixvevik.kztapp.ui.activity.news.NewsChannelActivity;

import java.util.List;

public class NewsFragment extends BaseMvpFragment<AppGridView,CommonAppPresenter> implements AppGridView {

    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.tab_news)
    TabLayout tabNews;
    @BindView(R.id.news_type_edit)
    TextView newsTypeEdit;
    @BindView(R.id.webView)
    BridgeWebView webView;

    private final String[] channelNames = new String[]{"党政服务","经济发展","民生改善","文明创建"};  //新闻栏目名称
    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }



    /**
     * Loads a fixed page into webView through WebViewUtils, passing the JSWebViewHelper
     * that getInstance returns for this activity.
     */
    private void loadWebPage() {
        //获取对象
        JSWebViewHelper jsWebViewHelper=JSWebViewHelper.getInstance(getActivity());
        WebViewUtils.setWebUrl(getActivity(), webView,"https://h5.newaircloud.com/home/11059_11053_xjsyb.html?sid=xjsyb",jsWebViewHelper);
    }

    @Override
    public void initViews() {
        loadWebPage();
    }

    @Override
    public AppGridView getMvpView() {
        return asView();
    }

    @OnClick({R.id.news_type_edit})
    public void onClick() {
        //切换至栏目管理
        tabNews.getTabAt(0).select();  //默认回到第一个栏目
        startActivity(new Intent(getActivity(), NewsChannelActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁WebView
        if (webView!=null){
            // The WebView is taken out of its parent before destroy(), which has to happen while
            // it is still attached to a window. Loading is stopped and JavaScript turned off
            // before the WebView is released.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            // Setting the field to null makes any later onDestroy call skip this block.
            webView = null;
        }
    }

    @Override
    public void onError(String msg) {
        // Errors from the presenter are shown as a toast.
        ToastUtils2.show(getActivity(),msg);
    }

    @Override
    public void showAppGrid(List<CommonlyAppItem> data) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public CommonAppPresenter getPresenter() {
        return new CommonAppPresenter();
    }

    public AppGridView asView() {
        return this;
    }

}
