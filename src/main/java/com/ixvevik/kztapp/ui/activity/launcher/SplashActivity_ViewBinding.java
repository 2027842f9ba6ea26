/*
 * Connects SplashActivity's annotated fields to views found under the given source view and routes
 * taps on the countdown label to the activity's onClick. The constructor fills every field, and
 * unbind clears them again and detaches the click listener, after which the binding cannot be
 * used.
 */
package com.ixvevik.kztapp.ui.activity.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View splashTimeView;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, and the description names
        // the affected field and method.
        view = Utils.findRequiredView(source, R.id.splash_time, "field 'splashTime' and method 'onClick'");
        target.splashTime = Utils.castView(view, R.id.splash_time, "field 'splashTime'", TextView.class);
        // The view is kept so that unbind can remove its listener later.
        splashTimeView = view;
        // A debouncing listener makes a quick double tap count once, so onClick is not run twice
        // for the same tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.splashTitle = Utils.findRequiredViewAsType(source, R.id.splash_title, "field 'splashTitle'", TextView.class);
        target.splashImg = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splashImg'", ImageView.class);
        target.introductoryLayout = Utils.findRequiredViewAsType(source, R.id.introductory_layout, "field 'introductoryLayout'", RelativeLayout.class);
        target.introductoryViewPager = Utils.findRequiredViewAsType(source, R.id.introductory_view_pager, "field 'introductoryViewPager'", ViewPager.class);
        // The indicator dots need no cast because they are used only as plain views for their
        // backgrounds.
        target.introductoryView1 = Utils.findRequiredView(source, R.id.introductory_view1, "field 'introductoryView1'");
        target.introductoryView2 = Utils.findRequiredView(source, R.id.introductory_view2, "field 'introductoryView2'");
        target.introductoryView3 = Utils.findRequiredView(source, R.id.introductory_view3, "field 'introductoryView3'");
        target.introductoryView4 = Utils.findRequiredView(source, R.id.introductory_view4, "field 'introductoryView4'");
        target.introductoryView5 = Utils.findRequiredView(source, R.id.introductory_view5, "field 'introductoryView5'");
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashTime = null;
        target.splashTitle = null;
        target.splashImg = null;
        target.introductoryLayout = null;
        target.introductoryViewPager = null;
        target.introductoryView1 = null;
        target.introductoryView2 = null;
        target.introductoryView3 = null;
        target.introductoryView4 = null;
        target.introductoryView5 = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        splashTimeView.setOnClickListener(null);
        splashTimeView = null;
    }
}
