/*
 * Binds simple map-layer items to a row with a bold name and a location line; convert casts each
 * item to MapLayerSimpleInfo.
 */
package com.taltanix.map.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.MapLayerSimpleInfo;
import com.taltanix.sdk.R;

public class MapLayerListAdapter extends BaseQuickAdapter {
    /**
     * Reads tv_name and tv_address from the row, so any layout this adapter is used with must
     * contain both ids.
     */
    protected void bindItem(@NonNull BaseViewHolder baseViewHolder, MapLayerSimpleInfo mapLayerSimpleInfo) {
        baseViewHolder.setText(R.id.tv_name, mapLayerSimpleInfo.getName());
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        tvName.getPaint().setFakeBoldText(true);
        baseViewHolder.setText(R.id.tv_address,mapLayerSimpleInfo.getLocation());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (MapLayerSimpleInfo) o);
    }

    /**
     * Passes 0 as the layout id and sets no data list; being protected, it can only be called from
     * this package or a subclass.
     */
    protected MapLayerListAdapter() {
        super(0);
    }
}
