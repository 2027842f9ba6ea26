/*
 * Connects LogOutAccountDialog to its inflated layout. The constructor looks up the password field
 * and both buttons by id, stores them in the dialog's fields, and routes each button's click to
 * the dialog's onClick. It keeps the two button views so that unbind can detach their listeners
 * and clear the dialog's fields. After unbind the binding cannot be used again.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

/**
 * <p>
 * 退出账户弹窗ViewBinding
 */
public class LogOutAccountDialog_ViewBinding implements Unbinder {

    private LogOutAccountDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public LogOutAccountDialog_ViewBinding(LogOutAccountDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field when the id is missing
        // from the layout, rather than leaving the field null.
        target.dialogPwdEt = Utils.findRequiredViewAsType(source, R.id.dialog_pwd_et, "field 'dialogPwdEt'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, then
        // forwards the click to the dialog's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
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
        // Copying to a local lets the field be nulled first, so a second unbind call hits the
        // check and throws.
        LogOutAccountDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogPwdEt = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
