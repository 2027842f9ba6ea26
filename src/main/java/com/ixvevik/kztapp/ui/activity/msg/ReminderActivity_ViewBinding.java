/*
 * Binds ReminderActivity's title text, tab bar, back icon and pager from the source view by id.
 * The back icon is stored in commonLeftIv, and its taps call onViewClicked through a debouncing
 * listener. unbind nulls those four fields, removes the listener, and throws if the bindings were
 * already cleared. Every lookup is required, so a layout missing any of these ids fails while
 * binding.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;

public class ReminderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null shows the bindings are gone.
     */
    private ReminderActivity target;

    /**
     * Holds the same view as commonLeftIv, so unbind can still reach it after nulling the
     * activity's field.
     */
    private View leftIconView;

    @UiThread
    public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabNews'", TabLayout.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the missing-view error.
        view = Utils.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv' and method 'onViewClicked'");
        // castView checks that the view just found is an ImageView before assigning it, and fails
        // with the field name otherwise.
        target.commonLeftIv = Utils.castView(view, R.id.common_left_iv, "field 'commonLeftIv'", ImageView.class);
        leftIconView = view;
        // Debounced so that a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReminderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call fails the null check above.
        this.target = null;

        target.commonTitleTv = null;
        target.tabNews = null;
        target.commonLeftIv = null;

        target.newsPager = null;

        // Detaching the listener drops the activity reference held by the anonymous listener.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
