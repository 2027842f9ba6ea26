/*
 * Binds DepotInfo items into depot map-layer rows showing the name, the address and a distance
 * label. The distance is rounded up to whole meters, then shown in meters below 1000 and in
 * kilometers with two decimals from 1000 up. replaceDepots refills the list given to setNewData in
 * place.
 */
package com.taltanix.map.ui.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.DepotInfo;
import com.taltanix.sdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓库图层列表适配器
 */
public class DepotMapLayerListAdapter extends BaseQuickAdapter<DepotInfo, BaseViewHolder> {

    private List<DepotInfo> depots;

    /**
     * The context parameter is not used; strings are taken from the application through Utils.
     */
    public DepotMapLayerListAdapter(Context context) {
        //绑定视图
        super(R.layout.map_layer_depot_adapter);
        this.depots = new ArrayList<>();
        setNewData(depots);
    }

    protected void bindDepot(@NonNull BaseViewHolder helper, DepotInfo depot) {

        helper.setText(R.id.tv_name, depot.getName());
        TextPaint textPaint = ((TextView) helper.getView(R.id.tv_name)).getPaint();
        textPaint.setFakeBoldText(true);
        //地址设置
        helper.setText(R.id.tv_address, depot.getAddress());
        //距离设置
        int distance = (int) Math.ceil(depot.getDistance());
        //距离that less than 1000 meter
        if (1000 > distance) {
            // Rounding up happens before this check, so 999.2 becomes 1000 and takes the kilometer
            // branch, while 999.0 stays 999 meters.
            helper.setText(R.id.tv_distance, String.format(
                    Utils.getApp().getString(R.string.map_layer_item_distance_format_meter),
                    distance));
        } else {
            // For example, 1234 meters becomes 1.234 and is shown as 1.23, and exactly 1000 shows
            // as 1.00; this branch never gets values under 1.
            DecimalFormat formatter = new DecimalFormat("#.00");
            helper.setText(R.id.tv_distance, String.format(
                    Utils.getApp().getString(R.string.map_layer_item_distance_format_kilometer),
                    formatter.format(distance / 1000.0)));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepotInfo item) {
        this.bindDepot(helper, item);
    }

    /**
     * Clears the list and copies the given items into it, then redraws every row, so the adapter's
     * list object never changes.
     */
    public void replaceDepots(List<DepotInfo> depots) {
        this.depots.clear();
        this.depots.addAll(depots);
        notifyDataSetChanged();
    }
}
