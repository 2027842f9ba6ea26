/*
 * Binds each String item to the tv_lab text of an item_dialog_list row, and can recolor rows from
 * an array of color resources given to setTextColors.
 */
package com.taltanix.base.widget.dialog;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.sdk.R;

import java.util.List;

public class ListDialogAdapter extends BaseQuickAdapter {

    private int[] highlightColors;

    public ListDialogAdapter(@Nullable List data) {
        super(R.layout.item_dialog_list, data);
    }

    protected void bindText(BaseViewHolder helper, String content) {
        helper.setText(R.id.tv_lab, content);
        int position = helper.getAdapterPosition();
        if (highlightColors != null && position < highlightColors.length) {
            // Indexed by adapter position; rows beyond the array keep their color. ListDialog sets
            // it only when its length equals the item count. An entry of 0 leaves that row's color
            // unchanged.
            int colorRes = highlightColors[position];
            if (colorRes != 0) {
                helper.setTextColor(R.id.tv_lab, mContext.getResources().getColor(colorRes));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be Strings, or this cast throws ClassCastException.
        bindText(holder, (String) item);
    }

    public void setTextColors(int[] colors) {
        this.highlightColors = colors;
    }
}
