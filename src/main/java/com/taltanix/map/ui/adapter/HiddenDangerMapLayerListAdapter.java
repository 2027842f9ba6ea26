/*
 * Lists hidden dangers with their name, the related facility's name, type and address, a deadline
 * date, and a coloured state badge. The badge text is built in two passes: an overdue prefix is
 * written first, then read back from the TextView and joined with a label for the check state.
 * setDangers refills the list given to the base adapter and redraws.
 */
package com.taltanix.map.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.HiddenDanger;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HiddenDangerMapLayerListAdapter extends BaseQuickAdapter {

    private List<HiddenDanger> dangers = new ArrayList<>();

    public HiddenDangerMapLayerListAdapter() {
        super(R.layout.map_layer_hidden_danger_adapter);
        setNewData(dangers);
    }

    protected void bindDanger(@NonNull BaseViewHolder baseViewHolder, HiddenDanger hiddenDanger) {
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        tvName.getPaint().setFakeBoldText(true);
        tvName.setText(hiddenDanger.getName());
        baseViewHolder.setText(R.id.tv_facility_name, hiddenDanger.getFacility().getName());
        baseViewHolder.setText(R.id.tv_facility_type, hiddenDanger.getFacility().getIconTypeDesc());
        // getLastTime is used as epoch milliseconds both here and in the overdue test, and is
        // formatted in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        baseViewHolder.setText(R.id.tv_hidden_danger_deadline, dateFormat.format(hiddenDanger.getLastTime()));
        // A danger counts as overdue only once the current time is strictly past its deadline;
        // otherwise the prefix is cleared to an empty string.
        if (System.currentTimeMillis() > hiddenDanger.getLastTime()) {
            baseViewHolder.setTextColor(R.id.tv_hidden_check_state, Color.parseColor("#FF0000"));
            baseViewHolder.setText(R.id.tv_hidden_check_state, Utils.getApp().getString(R.string.map_overdue));
        } else {
            baseViewHolder.setTextColor(R.id.tv_hidden_check_state, Color.parseColor("#FFFFFF"));
            baseViewHolder.setText(R.id.tv_hidden_check_state, "");
        }

        TextView tvHiddenCheckState = baseViewHolder.getView(R.id.tv_hidden_check_state);
        // Reads back the prefix just written, so an overdue CHECKED item shows the overdue text
        // followed by the rectified text, while one within its deadline shows only the rectified
        // text.
        String state = tvHiddenCheckState.getText().toString();
        GradientDrawable gd = new GradientDrawable();//创建drawable
        // GradientDrawable takes this radius in pixels, so the corner size does not scale with
        // screen density.
        gd.setCornerRadius(5);
        switch (hiddenDanger.getCheckState()) {
            case "UNCHECK":
                gd.setColor(Color.parseColor("#FF9800"));
                baseViewHolder.setText(R.id.tv_hidden_check_state, state +Utils.getApp().getString(R.string.map_not_rectified));
                break;
            case "CHECK_ING":
                gd.setColor(Color.parseColor("#4CAF50"));
                baseViewHolder.setText(R.id.tv_hidden_check_state, state + Utils.getApp().getString(R.string.map_rectifing));
                break;
            case "CHECKED":
                gd.setColor(Color.parseColor("#2196F3"));
                baseViewHolder.setText(R.id.tv_hidden_check_state, state + Utils.getApp().getString(R.string.map_rectified));
                break;
            // Unknown or unexpected state codes get the same colour and label as UNCHECK.
            default:
                gd.setColor(Color.parseColor("#FF9800"));
                baseViewHolder.setText(R.id.tv_hidden_check_state, state +Utils.getApp().getString(R.string.map_not_rectified));
                break;
        }
        // The background is a new drawable for every bind, so each badge's colour is independent
        // of recycled rows.
        tvHiddenCheckState.setBackground(gd);
        baseViewHolder.setText(R.id.tv_address, hiddenDanger.getFacility().getAddress());
    }

    /**
     * Copies the given items into the backing list rather than keeping the caller's list.
     */
    public void setDangers(List<HiddenDanger> hiddenDangers) {
        dangers.clear();
        dangers.addAll(hiddenDangers);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindDanger(baseViewHolder, (HiddenDanger) o);
    }
}
