/*
 * Lists shelters with a bold name, area, capacity, address and distance, each number shown in a
 * smaller or larger unit based on its size. setShelters refills the list given to the base adapter
 * and redraws; convert casts each item to Shelter and binds it.
 */
package com.taltanix.map.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.Shelter;
import com.taltanix.sdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShelterMapLayerListAdapter extends BaseQuickAdapter {

    private List<Shelter> shelters = new ArrayList<>();

    public ShelterMapLayerListAdapter() {
        super(R.layout.map_layer_shelter_adapter);
        setNewData(shelters);
    }

    protected void bindShelter(@NonNull BaseViewHolder baseViewHolder, Shelter shelter) {
        baseViewHolder.setText(R.id.tv_name, shelter.getName());
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        tvName.getPaint().setFakeBoldText(true);
        // Areas under a square kilometre (1000000 square metres) go to the square-metre format
        // unchanged; larger ones are divided by 1000000 first.
        if (shelter.getAcreage() < 1000000) {
            baseViewHolder.setText(R.id.tv_acreage, String.format(Utils.getApp().getString(R.string.map_layer_acreage_format_square_meter), shelter.getAcreage()));
        } else {
            // The area is a double divided by 1000000.0, so the result keeps its fraction, e.g.
            // 2500000 becomes 2.5.
            double squareKilometers = shelter.getAcreage() / 1000000.0;
            baseViewHolder.setText(R.id.tv_acreage, String.format(Utils.getApp().getString(R.string.map_layer_acreage_format_square_kilometer), squareKilometers));
        }
        // Capacities under 10000 use the people format; larger ones are divided by 10000, so 25000
        // becomes 2.5 for the ten-thousand-people format.
        if (shelter.getHoldCount() < 10000) {
            baseViewHolder.setText(R.id.tv_hold_count, String.format(Utils.getApp().getString(R.string.map_layer_hold_count_format_people), shelter.getHoldCount()));
        } else {
            double tenThousands = shelter.getHoldCount() / 10000.0;
            baseViewHolder.setText(R.id.tv_hold_count, String.format(Utils.getApp().getString(R.string.map_layer_hold_count_format_ten_thousand_people), tenThousands));
        }
        baseViewHolder.setText(R.id.tv_address, shelter.getAddress());
        // Rounding up happens before the unit is chosen, so 999.5 metres becomes 1000 and is shown
        // in kilometres with two decimals, as "1.00".
        int distance = (int) Math.ceil(shelter.getDistance());
        if (distance < 1000) {
            baseViewHolder.setText(R.id.tv_distance, String.format(Utils.getApp().getString(R.string.map_layer_item_distance_format_meter), distance));
        } else if (distance >= 1000) {
            DecimalFormat df = new DecimalFormat("#.00");
            baseViewHolder.setText(R.id.tv_distance, String.format(Utils.getApp().getString(R.string.map_layer_item_distance_format_kilometer),
                    df.format(distance / 1000.0)));
        }
    }

    /**
     * Copies the given shelters into the backing list rather than keeping the caller's list.
     */
    public void setShelters(List<Shelter> shelterList) {
        shelters.clear();
        shelters.addAll(shelterList);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindShelter(baseViewHolder, (Shelter) o);
    }
}
