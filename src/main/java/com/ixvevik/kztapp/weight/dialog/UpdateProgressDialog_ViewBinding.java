/*
 * Binds UpdateProgressDialog to its layout. Four display views go straight into the dialog's
 * fields. The start and close images are also stored in fields and given debouncing click
 * listeners that call the dialog's onClick. The binding keeps those two image views so unbind can
 * detach their listeners after nulling all six dialog fields. A second unbind throws.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

/**
 * <p>
 * 更新提示进度弹窗
 */
public class UpdateProgressDialog_ViewBinding implements Unbinder {

    private UpdateProgressDialog target;

    private View startView;
    private View closeView;

    @UiThread
    public UpdateProgressDialog_ViewBinding(UpdateProgressDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the id is absent from the
        // layout, so the dialog's download callbacks can use these fields without null checks.
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.progressNumber = Utils.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.progressStart, "field 'progressStart' and method 'onClick'");
        // castView checks that the found view is an ImageView, failing with the field name
        // otherwise, before it is assigned.
        target.progressStart = Utils.castView(view, R.id.progressStart, "field 'progressStart'", ImageView.class);
        startView = view;
        // Clicks pass through the debouncing listener, which ignores further clicks until the main
        // thread re-enables it, before reaching onClick and its pause toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.progressClose, "field 'progressClose' and method 'onClick'");
        target.progressClose = Utils.castView(view, R.id.progressClose, "field 'progressClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and nulling the field first makes a repeated call fail at the check.
        UpdateProgressDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tip = null;
        target.progressNumber = null;
        target.mProgress = null;
        target.progressBar = null;
        target.progressStart = null;
        target.progressClose = null;

        // Detaching the listeners removes the views' references to the dialog.
        startView.setOnClickListener(null);
        startView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
