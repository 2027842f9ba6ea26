/*
 * Bottom-anchored action sheet dialog. The constructor only captures the display. build() inflates
 * the layout, creates the Dialog and wires Cancel, so setTitle, setCancelable and
 * setCanceledOnTouchOutside must follow build. addSheetItem only records items. show() then
 * creates one TextView per item, picks rounded-corner backgrounds by position and title, and opens
 * the dialog. An item click calls its listener and then dismisses.
 */
package com.taltanix.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 底部弹出菜单框
 */


public class ActionSheetDialog {
    /**
     * Package-private so CancelClickListener can dismiss it.
     */
    Dialog dialog;
    private Context context;
    private ScrollView scrollView;
    private TextView cancelView;
    private TextView titleView;
    private LinearLayout contentLayout;
    /**
     * Used for the full-width minimum and for the half-height cap on long lists.
     */
    private Display display;
    private boolean hasTitle = false;
    private List<SheetItem> sheetItems;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 设置点击外部是否可取消
     */
    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        // Needs build() first, since dialog is created there.
        dialog.setCanceledOnTouchOutside(cancel);
        return this;

    }

    /**
     * 构建对话框
     */
    public ActionSheetDialog build() {
        // 获取Dialog布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_actionsheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        scrollView = view.findViewById(R.id.sLayout_content);
        contentLayout = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        cancelView = view.findViewById(R.id.txt_cancel);
        // Cancel is handled by a separate listener that closes this instance's dialog.
        cancelView.setOnClickListener(new CancelClickListener(this));
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Pins the window to the bottom-left edge; the zero x/y offsets below keep it flush.
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
        }
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void show() {
        // Item views are created only at show time, so addSheetItem and setTitle must come first.
        contentLayout.removeAllViews();
        addItemViews();
        dialog.show();
    }

    /**
     * 添加Item
     */
    private void addItemViews() {
        if (sheetItems == null || sheetItems.size() <= 0) {
            return;
        }

        int sheetItemSize = sheetItems.size();

        // Seven or more items cap the scroll area at half the display height, so a 1920 px display
        // gives a 960 px list.
        if (sheetItemSize >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        // i is 1-based, and this same number is passed to the click listener as the item position.
        for (int i = 1; i <= sheetItemSize; i++) {
            SheetItem sheetItem = sheetItems.get(i - 1);
            String strItem = sheetItem.text;
            SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener listener = sheetItem.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // 背景图片
            if (sheetItemSize == 1) {
                if (hasTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_shape);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_shape);
                }
            } else {
                if (hasTitle) {
                    if (i < sheetItemSize) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_shape);
                    }

                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_shape);
                    } else if (i < sheetItemSize) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_shape);
                    }

                }

            }

            // 字体颜色
            if (color == null) {
                // A null color falls back to black.
                textView.setTextColor(Color.parseColor(SheetItemColor.Black
                        .getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // 高度
            final float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels with rounding, so density 3.0 gives 135 px.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));

            // 点击事件
            final int position = i;
            // position is captured per item so each lambda reports its own index.
            textView.setOnClickListener(view -> dispatchItemClick(listener, position, view));

            contentLayout.addView(textView);
        }
    }


    /**
     * Call after build, since titleView is found there, and before show, because hasTitle changes
     * the item backgrounds.
     */
    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * @param cancel 是否可取消
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * color may be null; listener must not be, since dispatchItemClick calls it directly.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        if (sheetItems == null) {
            sheetItems = new ArrayList<>();
        }
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }


    /**
     * The listener runs before dismissal, so it still sees the dialog open.
     */
    private void dispatchItemClick(OnSheetItemClickListener listener, int i, View v) {
        listener.onClick(i);
        dialog.dismiss();
    }


    public interface OnSheetItemClickListener {
        void onClick(int which);
    }


    public class SheetItem {
        String text;
        OnSheetItemClickListener listener;
        SheetItemColor color;

        SheetItem(String text, SheetItemColor color,
                  OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }


    /**
     * Values are fed to Color.parseColor. setName alters the shared enum constant for every
     * dialog.
     */
    public enum SheetItemColor {
        Black("#000000"), Red("#FD4A2E");

        SheetItemColor(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
