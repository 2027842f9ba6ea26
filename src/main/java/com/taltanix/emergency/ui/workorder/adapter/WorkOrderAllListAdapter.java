/*
 * Binds work orders into cards that show a status badge, an action button label, title, type,
 * detail and expected end time. If the order has sub work orders, or failing that sibling work
 * orders, each one is inflated as a row into a process list. The bound order's own row is shown in
 * bold, and every row is colored by its status. The process list can be collapsed or opened, and
 * that state is kept on the WorkOrderInfo itself, so it survives view recycling.
 * ToggleClickListener flips it through toggleProcessTask, and taps on the action and report views
 * go to the base adapter's child click listener.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.DisplayUtil;
import com.taltanix.base.utils.TimeUtils;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.List;

public class WorkOrderAllListAdapter extends BaseQuickAdapter {


    public WorkOrderAllListAdapter(@Nullable List data) {
        super(R.layout.emergency_item_work_order_all_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWorkOrder(helper, (WorkOrderInfo) item);
    }

    protected void bindWorkOrder(BaseViewHolder holder, WorkOrderInfo workOrder) {

        View rlContent = holder.getView(R.id.rl_content);
        TextView tvStatusWorking = holder.getView(R.id.tv_status_working);
        View flOpenBtn = holder.getView(R.id.fl_open_btn);
        TextView tvOpenOrCloseBtn = holder.getView(R.id.tv_open_or_close_btn);
        LinearLayout llContent = holder.getView(R.id.ll_process_task_content);
        // Rows are rebuilt from scratch on each bind because a recycled holder may still carry
        // process rows from another order.
        llContent.removeAllViews();
        // Badge checks run in order: status 1 first, then status 0 or 3, then a follow-up badge
        // for an order with deal type 3 assigned to a contact other than the signed-in one. Any
        // other case sets the call_default text in black with no background or icon, so a
        // recycled holder keeps none of another order's status style.
        if (workOrder.getOrderStatus() == 1) {
            //进行中
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_working);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_doing, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_processing);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.blue_dark));
        } else if (workOrder.getOrderStatus() == 0 || workOrder.getOrderStatus() == 3) {
            //未开始
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_un_start);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_init, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_not_start);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));

        } else if (workOrder.getExecuteContactId() != null && !workOrder.getExecuteContactId().equals(Api.getApiAuth().getMyContactInfo().id) && workOrder.getDealType() == 3) {
            //待跟办
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_wait_follow);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_follow, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_wait_follow);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.violet_dark));

        } else {
            rlContent.setBackgroundResource(0);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvStatusWorking.setText(R.string.call_default);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.color_text_black_normal));

        }


        // Status 3, or status 0 with deal type 3, reads live_start. Any other status 0 reads sure,
        // so status 0 with deal type 1 gets sure. Status 1 reads ok, and other statuses clear the
        // label.
        if (workOrder.getOrderStatus() == 3 || (workOrder.getOrderStatus() == 0 && workOrder.getDealType() == 3)) {
            //启动
            holder.setText(R.id.tv_action_button, R.string.live_start);
        } else if (workOrder.getOrderStatus() == 0) {
            holder.setText(R.id.tv_action_button, R.string.sure);
        } else if (workOrder.getOrderStatus() == 1) {
            holder.setText(R.id.tv_action_button, R.string.ok);
        } else {
            holder.setText(R.id.tv_action_button, "");
        }

        // Null text fields are skipped rather than set, so those views are not updated by this
        // bind.
        if (workOrder.getOrderName() != null)
            holder.setText(R.id.tv_title, workOrder.getOrderName());

        if (workOrder.getTypeName() != null)
            holder.setText(R.id.tv_work_type, workOrder.getTypeName());

        if (workOrder.getOrderDetail() != null)
            holder.setText(R.id.tv_work_content, workOrder.getOrderDetail());

        // A non-positive expected end time counts as unset and clears the field; positive values
        // are formatted by TimeUtils.formatMinute.
        if (workOrder.getExpectEndTime() <= 0)
            holder.setText(R.id.tv_work_end_time, "");
        else
            holder.setText(R.id.tv_work_end_time, TimeUtils.formatMinute(workOrder.getExpectEndTime()));

        // Sub work orders take precedence; sibling work orders are used only when the sub list is
        // null or empty.
        List<WorkOrderInfo> subWorkOrderList = null;
        if (workOrder.getSubWorkorders() != null && workOrder.getSubWorkorders().size() > 0) {
            subWorkOrderList = workOrder.getSubWorkorders();
        } else {
            if (workOrder.getBrotherWorkorders() != null && workOrder.getBrotherWorkorders().size() > 0)
                subWorkOrderList = workOrder.getBrotherWorkorders();
        }
        if (subWorkOrderList != null && subWorkOrderList.size() > 0) {
            holder.setGone(R.id.rl_process_task, true);
            for (int i = 0; i < subWorkOrderList.size(); i++) {
                WorkOrderInfo workOrderInfo = subWorkOrderList.get(i);
                View view = View.inflate(mContext, R.layout.emergency_item_work_order_all_process_list, null);
                TextView tvProcessStatusTime = view.findViewById(R.id.tv_process_status_working_time);
                TextView tvProcessUserName = view.findViewById(R.id.tv_process_user_name);
                TextView tvProcessContent = view.findViewById(R.id.tv_process_content);
                if (workOrderInfo.getExpectEndTime() <= 0)
                    tvProcessStatusTime.setText("");
                else
                    tvProcessStatusTime.setText(TimeUtils.formatMinute(workOrderInfo.getExpectEndTime()));
                tvProcessUserName.setText(Api.getApiContacts().getContactById(workOrderInfo.getExecuteContactId()).displayName);
                tvProcessContent.setText(workOrderInfo.getOrderDetail());

                // The row with the same id as the bound order is emphasized in bold black text.
                // Other rows need no reset because every row view is freshly inflated.
                if (workOrder.getId() == workOrderInfo.getId()) {
                    tvProcessUserName.setTypeface(Typeface.DEFAULT_BOLD);
                    tvProcessContent.setTypeface(Typeface.DEFAULT_BOLD);
                    int colorId = mContext.getResources().getColor(R.color.color_text_black_normal);
                    tvProcessUserName.setTextColor(colorId);
                    tvProcessContent.setTextColor(colorId);
                }
                // Uses the same status order as the card badge, plus status 2 with the finish icon
                // and green text. Other values fall back to black text with no icon set.
                if (workOrderInfo.getOrderStatus() == 1) {
                    //进行中
                    tvProcessStatusTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_doing, 0, 0, 0);
                    tvProcessStatusTime.setTextColor(mContext.getResources().getColor(R.color.blue_dark));
                } else if (workOrderInfo.getOrderStatus() == 0 || workOrderInfo.getOrderStatus() == 3) {
                    //未开始
                    tvProcessStatusTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_init, 0, 0, 0);
                    tvProcessStatusTime.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));
                } else if (workOrderInfo.getExecuteContactId() != null && !workOrderInfo.getExecuteContactId().equals(Api.getApiAuth().getMyContactInfo().id) && workOrderInfo.getDealType() == 3) {
                    //待跟办
                    tvProcessStatusTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_follow, 0, 0, 0);
                    tvProcessStatusTime.setTextColor(mContext.getResources().getColor(R.color.violet_dark));

                } else if (workOrderInfo.getOrderStatus() == 2) {
                    //已完成
                    tvProcessStatusTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.event_icon_status_finish, 0, 0, 0);
                    tvProcessStatusTime.setTextColor(mContext.getResources().getColor(R.color.color_text_green_normal));
                } else {
                    tvProcessStatusTime.setTextColor(mContext.getResources().getColor(R.color.color_text_black_normal));
                }

                llContent.addView(view);


            }
            // Applies the order's saved open state only after the rows exist, since
            // toggleProcessTask reads the first child row.
            toggleProcessTask(workOrder, tvOpenOrCloseBtn, llContent, workOrder.isOpenProcessTask());
            // A new listener is made per bind, tying the button to this order and these views.
            flOpenBtn.setOnClickListener(new ToggleClickListener(this, workOrder, tvOpenOrCloseBtn, llContent));


        } else {
            holder.setGone(R.id.rl_process_task, false);
        }

        // Registers these child views with the base adapter so its item child click listener
        // receives taps on them.
        holder.addOnClickListener(R.id.tv_action_button, R.id.tv_report);

    }

    /**
     * When collapsed, the process list is clipped to 30dp and the first row's content is cut to
     * one line with an ellipsis. When open, the list wraps its content and that row may wrap
     * lines; only the first row's text is adjusted. The chosen state is written back to the work
     * order so a later bind restores it. At least one child row must exist, since getChildAt(0) is
     * dereferenced.
     */
    final void toggleProcessTask(WorkOrderInfo workOrder, TextView tvOpenOrCloseBtn, LinearLayout llContent, boolean openProcessTask) {
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        TextView textView = llContent.getChildAt(0).findViewById(R.id.tv_process_content);
        if (!openProcessTask) {
            layoutParams.height = DisplayUtil.dp2px(mContext, 30);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            tvOpenOrCloseBtn.setText(R.string.txt_drawer_open);
            tvOpenOrCloseBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.emergency_icon_arrow_down, 0);
            workOrder.setOpenProcessTask(false);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setSingleLine(false);
            tvOpenOrCloseBtn.setText(R.string.txt_drawer_close);
            tvOpenOrCloseBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.emergency_icon_arrow_top, 0);
            workOrder.setOpenProcessTask(true);

        }
        // Reassigning the params makes the list request a new layout with the changed height.
        llContent.setLayoutParams(layoutParams);

    }

}
