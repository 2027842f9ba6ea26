/*
 * Connects SettingActivity's views and clicks. The constructor looks up each id in the source view
 * and stores it in the activity's field. For the six clickable views it also keeps its own
 * reference and installs a listener that forwards to SettingActivity.onClick. unbind() reverses
 * this: it nulls the activity's fields and detaches every listener it installed. It may run only
 * once per instance.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks this binding as already released.
     */
    private SettingActivity target;

    /**
     * Kept only so unbind() can remove the click listeners installed on these views.
     */
    private View leftIconView;
    private View accountView;
    private View clearCacheView;
    private View versionPermissionView;
    private View aboutAppView;
    private View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and onClick because this view is stored and also
        // gets a listener.
        view = Utils.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv' and method 'onClick'");
        target.commonLeftIv = Utils.castView(view, R.id.common_left_iv, "field 'commonLeftIv'", ImageView.class);
        leftIconView = view;
        // DebouncingOnClickListener merges rapid repeat taps, so each burst reaches onClick once;
        // every clickable view below uses the same wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without clicks are looked up and cast in one step, and no extra reference is kept
        // because unbind has no listener to remove from them.
        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        target.commonTvRight = Utils.findRequiredViewAsType(source, R.id.common_tv_right, "field 'commonTvRight'", TextView.class);
        target.commonIvRight = Utils.findRequiredViewAsType(source, R.id.common_iv_right, "field 'commonIvRight'", ImageView.class);
        target.commonContainer = Utils.findRequiredViewAsType(source, R.id.common_container, "field 'commonContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_setting_account, "field 'rlSettingAccount' and method 'onClick'");
        target.rlSettingAccount = Utils.castView(view, R.id.rl_setting_account, "field 'rlSettingAccount'", RelativeLayout.class);
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache, "field 'rlSettingClearCache' and method 'onClick'");
        target.rlSettingClearCache = Utils.castView(view, R.id.rl_setting_clear_cache, "field 'rlSettingClearCache'", RelativeLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_version_permission, "field 'rlSettingVersionPermission' and method 'onClick'");
        target.rlSettingVersionPermission = Utils.castView(view, R.id.rl_setting_version_permission, "field 'rlSettingVersionPermission'", RelativeLayout.class);
        versionPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_about_app, "field 'rlSettingAboutApp' and method 'onClick'");
        target.rlSettingAboutApp = Utils.castView(view, R.id.rl_setting_about_app, "field 'rlSettingAboutApp'", RelativeLayout.class);
        aboutAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tvSettingLogout' and method 'onClick'");
        target.tvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'tvSettingLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.settingClearText = Utils.findRequiredViewAsType(source, R.id.setting_clear_text, "field 'settingClearText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and cleared first, so a second unbind() hits the null check and throws
        // instead of clearing twice.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree once the binding
        // is released.
        target.commonLeftIv = null;
        target.commonTitleTv = null;
        target.commonTvRight = null;
        target.commonIvRight = null;
        target.commonContainer = null;
        target.rlSettingAccount = null;
        target.rlSettingClearCache = null;
        target.rlSettingVersionPermission = null;
        target.rlSettingAboutApp = null;
        target.tvSettingLogout = null;
        target.settingClearText = null;

        // Listeners are removed through the stored views because the activity's fields were
        // already nulled above.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        versionPermissionView.setOnClickListener(null);
        versionPermissionView = null;
        aboutAppView.setOnClickListener(null);
        aboutAppView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
