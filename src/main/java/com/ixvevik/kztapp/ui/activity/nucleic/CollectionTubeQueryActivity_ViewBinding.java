/*
 * Wires CollectionTubeQueryActivity to its layout. It fills the activity's title, edit-field and
 * commit-button fields from source. It gives the commit, back and scan views a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this exactly
 * once.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CollectionTubeQueryActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private CollectionTubeQueryActivity target;
    private View viewCommit;
    private View viewBack;
    private View viewScan;

    @UiThread
    public CollectionTubeQueryActivity_ViewBinding(final CollectionTubeQueryActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", AppCompatEditText.class);
        // A single lookup serves both the btn_commit field and its click listener. castView checks
        // that the view really is an AppCompatButton.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", AppCompatButton.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
        viewScan = view;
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
        CollectionTubeQueryActivity target = this.target;
        // Calling unbind twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.et_code = null;
        target.btn_commit = null;
        // Each stored view loses its listener before its reference is dropped, so no listener left
        // on a view still points at the activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
    }
}
