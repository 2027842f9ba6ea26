/*
 * Binds SplashDialog to its layout. It stores the agreement text view in tvContent and routes taps
 * on btn_cancel and btn_confirm through debouncing listeners to the dialog's onClick. Both button
 * views are kept so unbind can detach them. unbind nulls the field and the listeners, and throws
 * if called again.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SplashDialog_ViewBinding implements Unbinder {

    private SplashDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public SplashDialog_ViewBinding(SplashDialog target, View source) {
        this.target = target;

        View view;
        // A missing view id fails at once with an exception naming the field or method, so
        // onCreate never works with a null tvContent.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmView = view;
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
        // The local copy lets this.target be cleared before the fields, so a repeated call throws
        // at the check.
        SplashDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
