/*
 * Renders each work order of a task as a card with an index, name, status, executor and actual
 * start and end times. Only the card whose id equals the task id given at construction is
 * expanded. That card shows the detail text and action buttons whose visibility and labels depend
 * on order status, and every other card is collapsed with those buttons hidden. Tapping a card's
 * title bar toggles its expandable section whether or not it is the selected task. The listener
 * setters must run before rows are bound, because binding attaches whatever the listener fields
 * hold at that moment.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.emergency.ui.workorder.view.ExpandableLayout;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StepTaskItemAdapter extends BaseQuickAdapter {
    /**
     * The single backing list passed to the base adapter in the constructor; setWorkOrderList
     * mutates it rather than replacing it.
     */
    private List<WorkOrderInfo> workOrderList = new ArrayList<>();
    private Context context;

    private View.OnClickListener workOrderClickListener;
    private View.OnClickListener feedbackClickListener;
    private View.OnClickListener feedbackListClickListener;
    /**
     * Id of the work order whose card is drawn expanded with its detail and action buttons; it is
     * fixed at construction.
     */
    private long currentTaskId;

    public StepTaskItemAdapter(Context context, long id) {
        super(R.layout.work_order_item_step_task);
        this.context = context;
        this.currentTaskId = id;

        setNewData(workOrderList);
    }

    public void setWorkOrderClickListener(View.OnClickListener onClickListener) {
        this.workOrderClickListener = onClickListener;
    }

    public void setFeedbackClickListener(View.OnClickListener onClickListener) {
        this.feedbackClickListener = onClickListener;
    }

    public void setFeedbackListClickListener(View.OnClickListener onClickListener) {
        this.feedbackListClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindWorkOrder(holder, (WorkOrderInfo) item);
    }

    protected void bindWorkOrder(BaseViewHolder holder, WorkOrderInfo workOrder) {
        // The index shown is the 1-based layout position, so the first card reads 1.
        holder.setText(R.id.step_task_index, String.valueOf(holder.getLayoutPosition() + 1))
                .setText(R.id.step_task_title, workOrder.getOrderName())
                .setText(R.id.tv_title, workOrder.getOrderName());

        //展开与缩回
        CardView cardView = holder.getView(R.id.stepCardView);
        final ExpandableLayout expandableLayout = holder.getView(R.id.expandable_layout);
        final TextView stepTaskStatus = holder.getView(R.id.step_task_status);
        WorkOrderInfo.setWorkOrderStatusTextViewValue(context, stepTaskStatus, workOrder.getOrderStatus());

        holder.setText(R.id.tvExecutiveStaff, Api.getApiContacts().getContactById(workOrder.getExecuteContactId()).getDisplayName());
        holder.setText(R.id.tvActualStartTime, formatTime(workOrder.getActualStartTime()));
        holder.setText(R.id.tvActualEndTime, formatTime(workOrder.getActualEndTime()));
        // Both feedback buttons are hidden first on every bind because row views are recycled.
        // Only status 1 in the selected card shows the feedback button again, and statuses 1, 2
        // and 4 show the feedback list button.
        holder.setGone(R.id.work_order_feedback_btn,false);
        holder.setGone(R.id.work_order_feedback_list_btn,false);

        // Only the matching card gets the detail section, raised elevation, expanded layout and
        // the pull-up icon; every other card is reset to the collapsed look.
        if (workOrder.getId() == currentTaskId) {
            holder.setGone(R.id.llTaskDetail, true);
            holder.setText(R.id.tvDetail, workOrder.getOrderDetail());

            cardView.setCardElevation(10);
            expandableLayout.expand();
            holder.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_pull_up);

            holder.setGone(R.id.work_order_btn, true);
            holder.setOnClickListener(R.id.work_order_btn, workOrderClickListener);
            holder.setOnClickListener(R.id.work_order_feedback_list_btn, feedbackListClickListener);
            // Status 0 labels the main button start_task. Status 1 labels it end_task and reveals
            // both feedback buttons. Statuses 2 and 4 hide the main button and keep only the
            // feedback list button. Any other status leaves the main button visible with no label
            // set here.
            switch (workOrder.getOrderStatus()) {
                case 0: //未开始
                    holder.setText(R.id.work_order_btn, context.getString(R.string.start_task));
                    break;
                case 1: //进行中
                    holder.setText(R.id.work_order_btn, context.getString(R.string.end_task));
                    holder.setGone(R.id.work_order_feedback_btn, true);
                    holder.setGone(R.id.work_order_feedback_list_btn,true);
                    holder.setOnClickListener(R.id.work_order_feedback_btn, feedbackClickListener);
                    break;
                case 2: //已完成
                case 4:
                    holder.setGone(R.id.work_order_btn, false);
                    holder.setGone(R.id.work_order_feedback_list_btn,true);
                    break;
            }

        } else {
            holder.setGone(R.id.llTaskDetail, false);
            cardView.setCardElevation(0);
            expandableLayout.collapse();
            holder.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_drop_down);

            holder.setGone(R.id.work_order_btn, false);
            holder.setGone(R.id.work_order_feedback_btn, false);
        }

        // The title bar color follows status whether or not the card is selected: 0 red, 1 orange,
        // 2 green, 3 blue, 4 grey, and any other value white.
        switch (workOrder.getOrderStatus()) {
            case 0:
                // 未开始
                holder.setBackgroundColor(R.id.ll_title, context.getResources().getColor(R.color.md_red_300));
                break;
            case 1:
                // 进行中
                holder.setBackgroundColor(R.id.ll_title, context.getResources().getColor(R.color.md_orange_300));
                break;
            case 2:
                // 已完成
                holder.setBackgroundColor(R.id.ll_title, context.getResources().getColor(R.color.md_green_A400));
                break;
            case 3:
                holder.setBackgroundColor(R.id.ll_title, context.getResources().getColor(R.color.md_blue_300));
                break;
            case 4:
                holder.setBackgroundColor(R.id.ll_title, context.getResources().getColor(R.color.md_grey_500));
                break;
            default:
                holder.setBackgroundColor(R.id.ll_title, context.getResources().getColor(R.color.white));
                break;
        }

        // The listener is recreated on every bind and captures this row's holder and expandable
        // layout, so a tap acts on the order the row currently shows.
        holder.setOnClickListener(R.id.ll_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand(expandableLayout, holder, v);
            }
        });
    }

    /**
     * Replaces the contents of the shared backing list in place; the adapter is not notified here.
     */
    public void setWorkOrderList(List<WorkOrderInfo> list) {
        workOrderList.clear();
        workOrderList.addAll(list);
    }

    /**
     * 任务详情折叠与展开
     *
     * @param expandableLayout
     * @param holder
     * @param view
     */
    private static void toggleExpand(ExpandableLayout expandableLayout, BaseViewHolder holder, View view) {
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            holder.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_drop_down);
        } else {
            expandableLayout.expand();
            holder.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_pull_up);
        }
    }

    /**
     * Zero means no time is recorded and yields an empty string. Any other value is read as epoch
     * milliseconds in the device time zone, so 1000 renders as 1970-01-01 00:00:01 in UTC.
     */
    private String formatTime(long time) {
        if (time == 0)
            return "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date(time));
    }


}
