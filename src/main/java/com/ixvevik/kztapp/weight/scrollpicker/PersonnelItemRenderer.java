/*
 * Renders person records into a picker row: the name goes to tvTitlePop and a masked card number
 * to nculeiAcidTypeBt. Both texts turn dark when selected and grey otherwise.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;

/**
 * 人员类型渲染
 */
public class PersonnelItemRenderer implements ItemRenderer<SelectPersonnelQueryInfo> {
    @Override
    public void bindItem(@NonNull View itemView, @Nullable SelectPersonnelQueryInfo data) {
        TextView nculeiAcidTypeBt = itemView.findViewById(R.id.nculeiAcidTypeBt); //人员身份证
        TextView tvTitlePop = itemView.findViewById(R.id.tvTitlePop); //人员名称
        View viewItemSelect = itemView.findViewById(R.id.viewItemSelect);
        // Null data comes from padding rows; those get empty texts and a hidden viewItemSelect.
        if (data != null) {
            String name = data.getName();
            String cardNo = data.getCardNo();
            tvTitlePop.setText(name);
            // Keeps the first three and last two characters around thirteen asterisks, so
            // "ABCDEFGHIJ" shows as "ABC*************IJ". A non-empty number shorter than three
            // characters makes substring throw.
            nculeiAcidTypeBt.setText(TextUtils.isEmpty(cardNo) ? "" : cardNo.substring(0, 3) + "*************" + cardNo.substring(cardNo.length() - 2));
            viewItemSelect.setVisibility(View.VISIBLE);
        } else {
            nculeiAcidTypeBt.setText(null);
            tvTitlePop.setText(null);
            viewItemSelect.setVisibility(View.GONE);
        }
        // NucleicAcidPopup reads this tag back as the selected record; it is null for padding
        // rows.
        itemView.setTag(data);
    }

    @Override
    public void setItemSelected(@NonNull View itemView, boolean selected) {
        TextView tvTitlePop = itemView.findViewById(R.id.tvTitlePop); //人员名称
        TextView nculeiAcidTypeBt = itemView.findViewById(R.id.nculeiAcidTypeBt); //人员身份证
        tvTitlePop.setTextColor(Color.parseColor(selected ? "#FF333333" : "#FF999999"));
        nculeiAcidTypeBt.setTextColor(Color.parseColor(selected ? "#FF333333" : "#FF999999"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_nucleic_acid_view;
    }
}
