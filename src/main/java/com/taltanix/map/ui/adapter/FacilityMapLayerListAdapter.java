/*
 * Lists facilities with a bold name, a type description, an address and a distance rounded up to
 * whole metres. setFacilities refills the list given to the base adapter and redraws; convert
 * casts each item to FacilityInfo and binds it.
 */
package com.taltanix.map.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.FacilityInfo;
import com.taltanix.sdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FacilityMapLayerListAdapter extends BaseQuickAdapter {

    private List<FacilityInfo> facilities = new ArrayList<>();

    public FacilityMapLayerListAdapter() {
        super(R.layout.map_layer_facility_adapter);
        setNewData(facilities);
    }

    protected void bindFacility(@NonNull BaseViewHolder baseViewHolder, FacilityInfo facility) {
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        tvName.getPaint().setFakeBoldText(true);
        tvName.setText(facility.getName());
        baseViewHolder.setText(R.id.tv_facility_type, facility.getIconTypeDesc());
        baseViewHolder.setText(R.id.tv_address, facility.getAddress());
        // Rounding up happens before the unit is chosen, e.g. 999.1 becomes 1000 and is shown in
        // kilometres.
        int distance = (int) Math.ceil(facility.getDistance());
        if (distance < 1000) {
            baseViewHolder.setText(R.id.tv_distance, String.format(Utils.getApp().getString(R.string.map_layer_item_distance_format_meter), distance));
        } else if (distance >= 1000) {
            DecimalFormat df = new DecimalFormat("#.00");
            baseViewHolder.setText(R.id.tv_distance, String.format(Utils.getApp().getString(R.string.map_layer_item_distance_format_kilometer),
                    df.format(distance / 1000.0)));
        }
    }

    /**
     * Copies the caller's items into the backing list, so later changes to the caller's list do
     * not reach the adapter until the next call.
     */
    public void setFacilities(List<FacilityInfo> facilityInfos) {
        facilities.clear();
        facilities.addAll(facilityInfos);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindFacility(baseViewHolder, (FacilityInfo) o);
    }
}
