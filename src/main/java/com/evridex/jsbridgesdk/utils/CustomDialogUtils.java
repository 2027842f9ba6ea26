/*
 * The loading box a page shows and hides through the bridge: a text, with a spinner before it when
 * showIcon is set. One box at a time; showing again replaces the previous one.
 */
package com.evridex.jsbridgesdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evridex.jsbridgesdk.bean.CustomBean;

public class CustomDialogUtils {
    private static final CustomDialogUtils instance = new CustomDialogUtils();
    private Dialog dialog;

    public static CustomDialogUtils getInstance() {
        return instance;
    }

    public void showMyDialog(Context context, CustomBean customBean) {
        closeMyDialog();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(customBean != null && customBean.isShowIcon() ? View.VISIBLE : View.GONE);
        TextView textView = new TextView(context);
        textView.setPadding(pad, 0, 0, 0);
        textView.setText(customBean == null ? null : customBean.getText());
        root.addView(progressBar);
        root.addView(textView);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void closeMyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
