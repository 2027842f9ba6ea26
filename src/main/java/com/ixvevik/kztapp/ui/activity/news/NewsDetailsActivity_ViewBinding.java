/*
 * Binds NewsDetailsActivity's title text, right-hand image and web view from a source view, and
 * sends clicks on the right image and on the back view to the activity's onClick. Each lookup is
 * required, so a missing or wrongly typed view fails in the constructor. unbind must follow once:
 * it nulls the activity's fields and detaches both listeners. The two clicked views are kept in
 * fields only so unbind can reach them.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so that a second unbind call can be detected.
     */
    private NewsDetailsActivity target;

    private View commonIvRightView;
    private View backView;

    @UiThread
    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_iv_right, "field 'commonIvRight' and method 'onClick'");
        target.commonIvRight = Utils.castView(view, R.id.common_iv_right, "field 'commonIvRight'", ImageView.class);
        commonIvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.newsWebView = Utils.findRequiredViewAsType(source, R.id.news_webView, "field 'newsWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // Clearing target before any view is touched makes a repeated call throw here rather than
        // run the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleTv = null;
        target.commonIvRight = null;
        target.newsWebView = null;

        commonIvRightView.setOnClickListener(null);
        commonIvRightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
