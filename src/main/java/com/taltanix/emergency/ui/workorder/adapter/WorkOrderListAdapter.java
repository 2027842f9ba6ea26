/*
 * Binds work-order list rows: a status label with a colour for each status code, the order name,
 * and a deadline line built from the expected end time unless the deal type is 3. All orders live
 * in one list that is passed to setNewData once and refilled in place by setOrders.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorkOrderListAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Refilled by setOrders without any notification, so the caller refreshes the adapter
     * afterwards.
     */
    private List<WorkOrderInfo> orders = new ArrayList<>();

    public WorkOrderListAdapter(Context context) {
        super(R.layout.work_order_item_list);
        this.context = context;
        this.setNewData(orders);
    }

    protected void bindOrder(BaseViewHolder helper, WorkOrderInfo item) {
        // Codes 0 to 4 map to not started, processing, completed, confirmed and revoked. Any other
        // code sets neither text nor colour, leaving whatever a reused view held.
        switch (item.getOrderStatus()) {
            case 0:
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_not_start);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_red_300));
                break;
            case 1:
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_processing);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_orange_300));
                break;
            case 2:
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_completed);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_green_A400));
                break;
            case 3:
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_confirmed);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_blue_300));
                break;
            case 4:
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_revoked);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_grey_500));
                break;
        }

        helper.setText(R.id.tvWorkOrderName, item.getOrderName());
        //dealType 3 不显示处理期限
        if (item.getDealType() != 3) {
            // The end time is in epoch milliseconds. It is shown as a date only, in the default
            // locale and time zone, and then inserted into the deadline format string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long expectEndTime = item.getExpectEndTime();
            Date date = new Date(expectEndTime);
            String workOrderDeadline = String.format(context.getString(R.string.work_order_deadline),
                    sdf.format(date));

            helper.setText(R.id.tvExpectEndTime, workOrderDeadline);
        } else {
            // Clearing the text stops a reused row from showing another order's deadline.
            helper.setText(R.id.tvExpectEndTime, "");
        }
    }

    public void setOrders(List<WorkOrderInfo> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (WorkOrderInfo) item);
    }
}
