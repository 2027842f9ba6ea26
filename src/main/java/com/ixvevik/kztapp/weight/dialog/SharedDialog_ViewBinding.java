/*
 * Attaches SharedDialog's onClick to four views in its layout: the three share buttons and the
 * cancel control. The dialog holds no view fields, so the binding keeps each view only to detach
 * its listener later. unbind clears the target and all four listeners, and calling it twice
 * throws.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

/**
 * <p>
 * 分享弹窗Binding
 */
public class SharedDialog_ViewBinding implements Unbinder {

    private SharedDialog target;

    private View wechatView;
    private View friendView;
    private View downloadView;
    private View cancelView;

    @UiThread
    public SharedDialog_ViewBinding(SharedDialog target, View source) {
        this.target = target;

        View view;
        // A missing id fails here with an exception naming the bound method instead of producing a
        // null view. Each view gets its own debouncing listener that forwards to the same onClick,
        // which tells the buttons apart by id.
        view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_friend, "method 'onClick'");
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shared_cancel, "method 'onClick'");
        cancelView = view;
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
        // The field is checked and cleared directly here, since there are no dialog fields to null
        // afterwards.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // Removing the listeners drops their references to the dialog, so the views no longer keep
        // it reachable.
        wechatView.setOnClickListener(null);
        wechatView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
