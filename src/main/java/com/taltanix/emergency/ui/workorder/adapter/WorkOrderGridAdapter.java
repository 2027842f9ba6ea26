/*
 * Shows one coloured card per work-order type, with its count and name. The card colour cycles
 * through a fixed list of ten colours by row position.
 */
package com.taltanix.emergency.ui.workorder.adapter;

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
     * This same list instance is handed to setNewData, so setOrderTypes changes what the adapter
     * shows without replacing the list. It does not notify, so the caller must refresh the
     * adapter.
     */
    private List<WorkOrderType> orderTypes = new ArrayList<>();

    private String[] cardColors = {
            "#03A9F4", "#E91E63", "#BA68C8", "#673AB7", "#F44336",
            "#2196F3", "#3F51B5", "#00BCD4", "#009688", "#4CAF50",
    };

    public WorkOrderGridAdapter() {
        super(R.layout.work_order_item_grid);
        this.setNewData(orderTypes);

    }

    protected void bindType(BaseViewHolder helper, WorkOrderType item) {
        int lp = helper.getLayoutPosition();
        CardView cardView = helper.getView(R.id.workOrderCardView);
        // The colour index is the position modulo 10; for example, position 12 uses the third
        // colour.
        cardView.setCardBackgroundColor(Color.parseColor(cardColors[lp % cardColors.length]));
        helper.setText(R.id.tvWorkOrderCount, String.valueOf(item.getCount()));
        helper.setText(R.id.tvWorkOrderTypeName, item.getOrderTypeName());
    }

    public void setOrderTypes(List<WorkOrderType> orderTypes) {
        this.orderTypes.clear();
        this.orderTypes.addAll(orderTypes);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindType(helper, (WorkOrderType) item);
    }
}
