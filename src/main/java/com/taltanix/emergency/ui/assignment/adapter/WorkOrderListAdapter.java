/*
 * Shows assignments as list rows with a colored status label, a title and the expected finish
 * date. The adapter's data is the infos list itself, set once in the constructor. setInfos swaps
 * that list's contents in place, so the caller must notify the adapter to redraw.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorkOrderListAdapter extends BaseQuickAdapter {

    private List<AssignmentInfo> infos = new ArrayList<>();
    private Context context;

    public WorkOrderListAdapter(Context context) {
        super(R.layout.work_order_item_list);
        this.context = context;
        setNewData(infos);
    }

    protected void bindInfo(BaseViewHolder helper, AssignmentInfo item) {
        // States 0 to 4 map to not started, processing, completed, confirmed and revoked, each
        // with its own color. Any other value leaves the label as the recycled view last had it.
        switch (item.getState()) {
            case 0: {
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_not_start);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_red_300));
                break;
            }
            case 1: {
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_processing);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_orange_300));
                break;
            }
            case 2: {
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_completed);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_green_A400));
                break;
            }
            case 3: {
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_confirmed);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_blue_300));
                break;
            }
            case 4: {
                helper.setText(R.id.tvWorkOrderStatus, R.string.work_order_revoked);
                helper.setBackgroundColor(R.id.tvWorkOrderStatus, context.getResources().getColor(R.color.md_grey_500));
                break;
            }
        }
        helper.setText(R.id.tvWorkOrderName, item.getTitle());
        // Deal type 3 shows no deadline and clears the field. Every other type treats
        // expectFinishedTime as milliseconds since the epoch.
        if (item.getDealType() != 3) {
            // The date uses the default locale and time zone, so the same timestamp can show a
            // different day in different zones. The formatted date is then inserted into the
            // work_order_deadline format string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long expectTime = item.getExpectFinishedTime();
            Date date = new Date(expectTime);
            String dateStr = sdf.format(date);
            String expectEndTime = String.format(context.getString(R.string.work_order_deadline), dateStr);
            helper.setText(R.id.tvExpectEndTime, expectEndTime);
        } else {
            helper.setText(R.id.tvExpectEndTime, "");
        }
    }

    public void setInfos(List<AssignmentInfo> infos) {
        this.infos.clear();
        this.infos.addAll(infos);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (AssignmentInfo) item);
    }
}
