/*
 * Binds NewsInfoActivity's title text, right-hand text, tab layout, recycler, refresh layout,
 * horizontal scroll view and no-data layout from a source view. Clicks on the back view go to
 * onViewClicked, which finishes the activity. Each lookup is required, so a missing or wrongly
 * typed view fails in the constructor. unbind nulls those fields and detaches the back listener;
 * it may run only once and throws if called again.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first, which is how a repeated call is detected.
     */
    private NewsInfoActivity target;

    private View backView;

    @UiThread
    public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        target.commonTvRight = Utils.findRequiredViewAsType(source, R.id.common_tv_right, "field 'commonTvRight'", TextView.class);
        target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabNews'", TabLayout.class);
        target.frontNewsRecycler = Utils.findRequiredViewAsType(source, R.id.front_news_recycler, "field 'frontNewsRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.horizonLScrollView = Utils.findRequiredViewAsType(source, R.id.horizonLScrollView, "field 'horizonLScrollView'", HorizontalScrollView.class);
        target.linNoDataLayout = Utils.findRequiredViewAsType(source, R.id.lin_no_data_layout, "field 'linNoDataLayout'", LinearLayout.class);
        // Only the back view gets a listener, so it is the only view kept for unbind to detach.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsInfoActivity target = this.target;
        // After this the activity's view fields are null, so the activity must not touch the bound
        // views once unbind returns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleTv = null;
        target.commonTvRight = null;
        target.tabNews = null;
        target.frontNewsRecycler = null;
        target.refreshLayout = null;
        target.horizonLScrollView = null;
        target.linNoDataLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
