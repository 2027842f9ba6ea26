/*
 * Lists depot supplies as rows showing the name, count, unit and specification model. The public
 * final supplies list is handed to setNewData and shown directly, so callers change the rows
 * through that list.
 */
package com.taltanix.map.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.DepotSupplies;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class DepotSuppliesListAdapter extends BaseQuickAdapter<DepotSupplies, BaseViewHolder> {

    /**
     * Public and shared with the adapter, so edits made by callers appear only after the adapter
     * is notified.
     */
    public final List<DepotSupplies> supplies = new ArrayList<>();

    public DepotSuppliesListAdapter() {
        super(R.layout.map_adapter_depot_supplies_item);
        setNewData(supplies);
    }

    protected void bindSupplies(@NonNull BaseViewHolder helper, DepotSupplies supplies) {

        helper.setText(R.id.tv_supplies_name, supplies.getResName());
        // valueOf turns the count into text; passed as an int, setText would take it as a string
        // resource id.
        helper.setText(R.id.tv_supplies_count, String.valueOf(supplies.getResCount()));
        helper.setText(R.id.tv_supplies_unit, supplies.getUnit());
        helper.setText(R.id.tv_specification_model, supplies.getResSpec());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepotSupplies item) {
        this.bindSupplies(helper, item);
    }
}
