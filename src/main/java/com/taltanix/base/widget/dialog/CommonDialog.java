/*
 * Dialog configured through the nested Builder, whose setters fill a DialogController.Params. show
 * builds the dialog, applies those params to its controller, sets cancel behavior and listeners,
 * and shows it. The constructor creates the controller with the dialog's window. findView
 * delegates to the controller and returns null until the params are applied.
 */
package com.taltanix.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.taltanix.sdk.R;

public class CommonDialog extends Dialog {
    private final DialogController controller;
    protected CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        controller=new DialogController(this,getWindow());
    }
    public <T extends View> T findView(@IdRes int viewId) {
        return controller.findView(viewId);
    }

    public static class Builder{
        private DialogController.Params params=null;
        public Builder(Context context) {
            // Defaults to the R.style.dialog theme.
            this(context, R.style.dialog);
        }
        private CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(params.context, params.themeRes);
            // Params are applied before the cancel settings and listeners, so a missing layout
            // throws IllegalArgumentException before anything else is set.
            params.apply(dialog.controller);
            dialog.setCancelable(params.cancelable);

            // A cancelable dialog also closes on an outside touch; for a non-cancelable one the
            // outside-touch setting is left unchanged.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }

            // Cancel and dismiss listeners are set even when null; the key listener is set only
            // when one was given.
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        /**
         * 给对话框设置布局
         *
         */
        public Builder setContentView(int layoutResId) {
            // Clearing customView makes the layout resource the content that apply inflates.
            params.customView = null;
            params.layoutRes = layoutResId;
            return this;
        }

        /**
         * 设置对话框进出动画
         */
        public Builder setWindowAnimations(int resId) {
            params.animationRes = resId;
            return this;
        }
        /**
         * 设置背景资源(drawable)
         */
        public Builder setBackgroundRes(int resId) {
            params.backgroundRes = resId;
            return this;
        }
        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            params=new DialogController.Params(context,themeResId);
        }
        /**
         * 设置背景灰色是否显示
         */
        public Builder setDimEnabled(boolean enabled) {
            params.dimEnabled = enabled;
            return this;
        }
        /**
         * 设置dialog显示底部
         */
        public Builder setBottomGravity() {
            params.gravity = Gravity.BOTTOM;
            return this;
        }
        /**
         * dialog宽度为全屏
         */
        public Builder setFullWidth() {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 创建对话框，并显示
         */
        public CommonDialog show() {
            // Each call builds a new dialog, so to reshow it the caller keeps the returned
            // instance, as ListDialog does.
            final CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
        /**
         * dialog是否可取消
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }
    }
}
