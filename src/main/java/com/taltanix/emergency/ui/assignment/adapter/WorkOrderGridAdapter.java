/*
 * Shows work-order types as colored cards, each with a count and a type name.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderGridAdapter extends BaseQuickAdapter {

    /**
     * This list is the adapter's own data list through setNewData, so setTypes replaces the shown
     * items in place. It does not notify, so callers must refresh the adapter afterwards.
     */
    private List<WorkOrderType> types = new ArrayList<>();
    private String[] colors = {"#03A9F4", "#E91E63", "#BA68C8", "#673AB7", "#F44336", "#2196F3", "#3F51B5", "#00BCD4", "#009688", "#4CAF50"};

    public WorkOrderGridAdapter() {
        super(R.layout.work_order_item_grid);
        setNewData(types);
    }

    protected void bindType(BaseViewHolder helper, WorkOrderType item) {
        int position = helper.getLayoutPosition();
        CardView cardView = helper.getView(R.id.workOrderCardView);
        // Colors cycle through the ten entries by layout position; position 12, for example, gets
        // colors[2].
        cardView.setCardBackgroundColor(Color.parseColor(colors[position % colors.length]));
        helper.setText(R.id.tvWorkOrderCount, String.valueOf(item.getCount()));
        helper.setText(R.id.tvWorkOrderTypeName, item.getOrderTypeName());
    }

    public void setTypes(List<WorkOrderType> types) {
        this.types.clear();
        this.types.addAll(types);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindType(helper, (WorkOrderType) item);
    }
}
