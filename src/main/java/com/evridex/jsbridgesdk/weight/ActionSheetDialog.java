/*
 * Bottom sheet listing the items a page gives, with an optional title and a cancel button below.
 * Tapping item n calls OnSheetItemClickListener.onClick(n); the cancel button calls
 * CancelClick.onCancelClick with its own position, which follows the items. Either closes the
 * sheet. builder() creates the dialog, so it comes first in the chain.
 */
package com.evridex.jsbridgesdk.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView cancelView;
    private final List<String> items = new ArrayList<>();
    private SheetItemColor itemColor = SheetItemColor.Blue;
    private OnSheetItemClickListener itemClickListener;
    private CancelClick cancelClick;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setTextColor(Color.GRAY);
        titleView.setVisibility(View.GONE);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(pad, pad, pad, pad);
        cancelView.setText(android.R.string.cancel);
        cancelView.setOnClickListener(v -> {
            if (cancelClick != null) {
                cancelClick.onCancelClick(items.size());
            }
            dialog.dismiss();
        });
        root.addView(titleView);
        root.addView(contentLayout);
        root.addView(cancelView);
        dialog = new Dialog(context);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelButton(String text, CancelClick cancelClick) {
        if (!TextUtils.isEmpty(text)) {
            cancelView.setText(text);
        }
        this.cancelClick = cancelClick;
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(List<String> strItems, SheetItemColor color, OnSheetItemClickListener listener) {
        if (strItems != null) {
            items.addAll(strItems);
        }
        if (color != null) {
            itemColor = color;
        }
        itemClickListener = listener;
        return this;
    }

    public void show() {
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        contentLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int which = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setTextColor(Color.parseColor(itemColor.getName()));
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(which);
                }
                dialog.dismiss();
            });
            contentLayout.addView(item);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface CancelClick {
        void onCancelClick(int pos);
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
