/*
 * Connects the activity's three views to its fields and sends their clicks to its onClick, then
 * undoes this in unbind. The constructor looks up each id in source, checks its type, stores it in
 * the target field, and keeps its own reference so the listener can be removed later. unbind may
 * run only once per binding.
 */
package com.ixvevik.kztapp.ui.activity.emergency;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class EmergencyCallActivity_ViewBinding implements Unbinder {
    private EmergencyCallActivity target;

    private View commonLeftIvView;
    private View commonTitleTvView;
    private View emergencyCallTelephoneView;

    @UiThread
    public EmergencyCallActivity_ViewBinding(EmergencyCallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv' and method 'onClick'");
        target.commonLeftIv = Utils.castView(view, R.id.common_left_iv, "field 'commonLeftIv'", ImageView.class);
        commonLeftIvView = view;
        // The debouncing listener ignores a second click that arrives too soon after the first, so
        // a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv' and method 'onClick'");
        target.commonTitleTv = Utils.castView(view, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        commonTitleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emergencyCall_telephone, "field 'emergencyCallTelephone' and method 'onClick'");
        target.emergencyCallTelephone = Utils.castView(view, R.id.emergencyCall_telephone, "field 'emergencyCallTelephone'", Button.class);
        emergencyCallTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before anything else, so a second unbind call hits the exception
        // instead of clearing fields twice.
        EmergencyCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonLeftIv = null;
        target.commonTitleTv = null;
        target.emergencyCallTelephone = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous click classes.
        commonLeftIvView.setOnClickListener(null);
        commonLeftIvView = null;
        commonTitleTvView.setOnClickListener(null);
        commonTitleTvView = null;
        emergencyCallTelephoneView.setOnClickListener(null);
        emergencyCallTelephoneView = null;
    }
}
