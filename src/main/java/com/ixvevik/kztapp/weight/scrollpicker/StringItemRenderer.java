/*
 * Renders plain strings into the layout shared with PersonnelItemRenderer. It hides the name and
 * card views, shows tvTitle with the text, and darkens or greys that text by selection.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvevik.kztapp.R;

/**
 * 字符串类型渲染
 */
public class StringItemRenderer implements ItemRenderer<String> {
    @Override
    public void bindItem(@NonNull View itemView, @Nullable String data) {
        //绑定数据
        itemView.findViewById(R.id.tvTitlePop).setVisibility(View.GONE);
        itemView.findViewById(R.id.nculeiAcidTypeBt).setVisibility(View.GONE);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        View viewItemSelect = itemView.findViewById(R.id.viewItemSelect);
        tvTitle.setVisibility(View.VISIBLE);
        // Null or empty data, as in padding rows, gives a blank title and hides viewItemSelect.
        if (!TextUtils.isEmpty(data)) {
            tvTitle.setText(data);
            viewItemSelect.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("");
            viewItemSelect.setVisibility(View.GONE);
        }
        // The tag holds the string, or null for padding rows; AppSelectPopup reads it back to
        // track the selected tag.
        itemView.setTag(data);
    }

    @Override
    public void setItemSelected(@NonNull View itemView, boolean selected) {
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(Color.parseColor(selected ? "#FF333333" : "#FF999999"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_nucleic_acid_view;
    }
}
