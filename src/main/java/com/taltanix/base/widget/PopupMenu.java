/*
 * Small popup list of options (icon and text) shown under an anchor view. Choosing an option
 * closes the popup and tells the ItemSelectListener its position and the option's id as tag.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {

    public interface ItemSelectListener {
        void onItemSelected(PopupMenu view, int position, int tag);
    }

    private final Context context;
    private final List<OptionItem> items = new ArrayList<>();
    private ItemSelectListener itemListener;
    private PopupWindow window;

    /**
     * style is kept for callers; the popup has one look.
     */
    public PopupMenu(Context context, int style) {
        this.context = context;
    }

    public void addItem(OptionItem item) {
        items.add(item);
    }

    public void setItemListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    public void showAt(View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final OptionItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.getText());
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            row.setPadding(padding, padding, padding * 2, padding);
            row.setOnClickListener(v -> {
                dismiss();
                if (itemListener != null) {
                    itemListener.onItemSelected(PopupMenu.this, position, item.getId());
                }
            });
            list.addView(row);
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, anchor.getWidth() / 3, -anchor.getHeight() / 2);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
