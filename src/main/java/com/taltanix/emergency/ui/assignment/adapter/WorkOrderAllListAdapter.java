/*
 * Shows each work order as a card whose background, status icon, status text and buttons depend on
 * its state. It adds an optional collapsible section listing related orders, using sub orders if
 * there are any and sibling orders otherwise. The section's open or closed state is kept on the
 * order through setOpenProcessTask, so a rebind of the same order restores it. Taps on the toggle
 * go to ProcessToggleListener, whose onToggleClicked calls toggleProcessTasks. The action,
 * pause and report buttons are registered as child clicks on the base adapter.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.DisplayUtil;
import com.taltanix.base.utils.TimeUtils;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class WorkOrderAllListAdapter extends BaseQuickAdapter {
    /**
     * The given list goes straight to the base adapter; the annotation marks null as accepted.
     */
    public WorkOrderAllListAdapter(@Nullable List data) {
        super(R.layout.emergency_item_work_order_all_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (AssignmentInfo) item);
    }


    protected void bindInfo(BaseViewHolder helper, AssignmentInfo model) {
        View rlContent = helper.getView(R.id.rl_content);
        TextView tvStatusWorking = helper.getView(R.id.tv_status_working);

        View flOpenBtn = helper.getView(R.id.fl_open_btn);
        TextView tvOpenOrCloseBtn = helper.getView(R.id.tv_open_or_close_btn);
        LinearLayout llProcessTaskContent = helper.getView(R.id.ll_process_task_content);
        // Row views are reused, so related-order rows added by an earlier bind are cleared first;
        // without this, each rebind would append another copy.
        llProcessTaskContent.removeAllViews();


        //根据不同状态设置背景
        if (model.getState() == 1) {
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_working);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_doing, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_processing);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.blue_dark));
        } else if (model.getState() == 0) {
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_un_start);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_init, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_not_start);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));
        } else if (model.getExecuteContactId() != null && !model.getExecuteContactId().equals(Api.getApiAuth().getMyContactInfo().id) && model.getDealType() == 3) {//跟进
            // This branch is reached only when the state is neither 1 nor 0. Its follow style, for
            // an order run by another contact with deal type 3, therefore takes precedence over
            // states 2 to 5. For example, state 2 with deal type 3 and another executor shows
            // wait-follow rather than completed.
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_wait_follow);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_follow, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_wait_follow);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.violet_dark));
        } else if (model.getState() == 3) {//已指派
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_wait_follow);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_confirm, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_confirmed);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.violet_dark));
        } else if (model.getState() == 2) {
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_completed);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_complete, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_completed);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.color_text_green_normal));
        } else if (model.getState() == 4) {//已撤销
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_revoked);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_revoked, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_revoked);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.status_revoked));

        } else if (model.getState() == 5) {//已暂停
            rlContent.setBackgroundResource(R.drawable.emergency_ic_work_background_paused);
            tvStatusWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_paused, 0, 0, 0);
            tvStatusWorking.setText(R.string.work_order_paused);
            tvStatusWorking.setTextColor(mContext.getResources().getColor(R.color.color_red_normal));
        }

        //根据不用状态设置开始按钮
        if (model.getState() == 3 || (model.getState() == 0 && model.getDealType() == 3)) {
            // Assigned orders, and unstarted orders with deal type 3, get a start label and no
            // pause button. Of the rest, unstarted orders get a confirm label, in-progress orders
            // a pause button, and paused orders a resume button labelled start.
            helper.setText(R.id.tv_action_button, R.string.live_start);
            helper.setVisible(R.id.tv_pause_button, false);
        } else {
            if (model.getState() == 0) {//未开始
                helper.setText(R.id.tv_action_button, R.string.sure);
                helper.setVisible(R.id.tv_pause_button, false);
            } else if (model.getState() == 1) {//处理中
                helper.setText(R.id.tv_action_button, R.string.ok);
                helper.setVisible(R.id.tv_pause_button, true);
                helper.setText(R.id.tv_pause_button, R.string.task_state_pause);

            } else if (model.getState() == 5) {//暂停
                helper.setText(R.id.tv_action_button, R.string.ok);
                helper.setVisible(R.id.tv_pause_button, true);
                helper.setText(R.id.tv_pause_button, R.string.live_start);
            } else {
                // For states 2, 4 and any others, only the pause button is hidden; the action
                // label is not set here.
                helper.setVisible(R.id.tv_pause_button, false);
            }

        }


        // Title, type name and detail are written only when non-null; a null field keeps the
        // view's current text.
        if (model.getTitle() != null) {
            helper.setText(R.id.tv_title, model.getTitle());
        }
        if (model.getTaskTypeName() != null) {
            helper.setText(R.id.tv_work_type, model.getTaskTypeName());
        }
        if (model.getDetail() != null) {
            helper.setText(R.id.tv_work_content, model.getDetail());
        }

        // An expected finish time of 0 or less counts as unset and hides the end-time row;
        // otherwise TimeUtils formats it to minutes.
        if(model.getExpectFinishedTime() <= 0){
            helper.setGone(R.id.ll_work_end_time, false);
        }else{
            helper.setGone(R.id.ll_work_end_time, true);
            helper.setText(R.id.tv_work_end_time, TimeUtils.formatMinute(model.getExpectFinishedTime()));
        }

        // Sub orders win over sibling orders. An empty list counts the same as null, so an order
        // with no sub orders but some siblings lists the siblings.
        List<AssignmentInfo> processTaskList = null;
        if (model.getSubWorkorders() != null && model.getSubWorkorders().size() > 0) {
            processTaskList = model.getSubWorkorders();
        } else if (model.getBrotherWorkorders() != null && model.getBrotherWorkorders().size() > 0) {
            processTaskList = model.getBrotherWorkorders();
        }

        if (processTaskList != null && processTaskList.size() > 0) {
            helper.setGone(R.id.rl_process_task, true);
            for (int i = 0; i < processTaskList.size(); i++) {
                AssignmentInfo item = processTaskList.get(i);
                // Each related order gets its own freshly inflated row with no parent, which is
                // added to the container at the end of the loop.
                View inflate = View.inflate(mContext, R.layout.emergency_item_work_order_all_process_list, null);
                TextView tvProcessStatusWorkingTime = inflate.findViewById(R.id.tv_process_status_working_time);
                TextView tvProcessUserName = inflate.findViewById(R.id.tv_process_user_name);
                TextView tvProcessContent = inflate.findViewById(R.id.tv_process_content);

                if(item.getExpectFinishedTime() <= 0){
                    tvProcessStatusWorkingTime.setText("");
                }else{
                    tvProcessStatusWorkingTime.setText(TimeUtils.formatMinute(item.getExpectFinishedTime()));
                }

                tvProcessUserName.setText(item.getExecuteContact());
                tvProcessContent.setText(item.getDetail());

                // The related row for this same order is drawn bold in the normal black text
                // colour so it stands out; ids are compared with equals.
                if (model.getId().equals(item.getId())) {
                    tvProcessUserName.setTypeface(Typeface.DEFAULT_BOLD);
                    tvProcessContent.setTypeface(Typeface.DEFAULT_BOLD);
                    int color = mContext.getResources().getColor(R.color.color_text_black_normal);
                    tvProcessUserName.setTextColor(color);
                    tvProcessContent.setTextColor(color);
                }
                // Each related order's icon and colour follow the main card's scheme, except that
                // states 0 and 3 share the not-started style and completed uses the event finish
                // icon.
                if (item.getState() == 1) {
                    tvProcessStatusWorkingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_doing, 0, 0, 0);
                    tvProcessStatusWorkingTime.setTextColor(mContext.getResources().getColor(R.color.blue_dark));
                } else if (item.getState() == 0 || item.getState() == 3) {//未开始,已指派
                    tvProcessStatusWorkingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_init, 0, 0, 0);
                    tvProcessStatusWorkingTime.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));
                } else if (item.getExecuteContactId() != null && !item.getExecuteContactId().equals(Api.getApiAuth().getMyContactInfo().id) && item.getDealType() == 3) {//跟进
                    tvProcessStatusWorkingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_follow, 0, 0, 0);
                    tvProcessStatusWorkingTime.setTextColor(mContext.getResources().getColor(R.color.violet_dark));
                } else if (item.getState() == 2) {
                    tvProcessStatusWorkingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.event_icon_status_finish, 0, 0, 0);
                    tvProcessStatusWorkingTime.setTextColor(mContext.getResources().getColor(R.color.color_text_green_normal));
                } else if (item.getState() == 3) {//已指派
                    tvProcessStatusWorkingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_confirm, 0, 0, 0);
                    tvProcessStatusWorkingTime.setTextColor(mContext.getResources().getColor(R.color.violet_dark));
                } else if (item.getState() == 4) {//已撤销
                    tvProcessStatusWorkingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_revoked, 0, 0, 0);
                    tvProcessStatusWorkingTime.setTextColor(mContext.getResources().getColor(R.color.status_revoked));
                } else if (item.getState() == 5) {//已暂停
                    tvProcessStatusWorkingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emergency_ic_work_small_paused, 0, 0, 0);
                    tvProcessStatusWorkingTime.setTextColor(mContext.getResources().getColor(R.color.color_red_normal));
                }
                llProcessTaskContent.addView(inflate);
            }
            // Called only after all rows exist, because toggleProcessTasks reads the first child;
            // the order's stored open flag sets the initial look.
            toggleProcessTasks(model, tvOpenOrCloseBtn, llProcessTaskContent, model.isOpenProcessTask());
            // The listener captures this order and its views, so a tap flips the stored flag of
            // this same order.
            flOpenBtn.setOnClickListener(new ProcessToggleListener(this, model, tvOpenOrCloseBtn, llProcessTaskContent));
        } else {
            helper.setGone(R.id.rl_process_task, false);
        }
        // Registers these three ids as child clicks, so taps on them reach the item child click
        // listener set on the adapter.
        helper.addOnClickListener(R.id.tv_action_button, R.id.tv_pause_button, R.id.tv_report);
    }


    /**
     * Needs at least one child in the container; bindInfo guarantees this by calling it only for a
     * non-empty list. Closed sets a fixed height of 30 dp converted to pixels and puts the first
     * related row's text on one ellipsized line. Open sets wrap content and lifts the single-line
     * limit on that text. The flag is written back to the order, so later binds and taps start
     * from it.
     */
    final void toggleProcessTasks(AssignmentInfo model, TextView tvOpenOrCloseBtn, LinearLayout llProcessTaskContent, boolean open) {
        ViewGroup.LayoutParams layoutParams = llProcessTaskContent.getLayoutParams();
        View childAt = llProcessTaskContent.getChildAt(0);
        TextView tvProcessContent = childAt.findViewById(R.id.tv_process_content);
        if (!open) { // 判断布局显示状态 现在的状态为收起
            layoutParams.height = DisplayUtil.dp2px(mContext, 30);
            tvProcessContent.setSingleLine(true);
            tvProcessContent.setEllipsize(TextUtils.TruncateAt.END);

            tvOpenOrCloseBtn.setText(R.string.txt_drawer_open);
            tvOpenOrCloseBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.emergency_icon_arrow_down, 0);
            model.setOpenProcessTask(false);
        } else {   //现在的状态为展开
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvProcessContent.setSingleLine(false);

            tvOpenOrCloseBtn.setText(R.string.txt_drawer_close);
            tvOpenOrCloseBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.emergency_icon_arrow_top, 0);
            model.setOpenProcessTask(true);
        }
        // The layout params are reassigned so the height change triggers a new layout.
        llProcessTaskContent.setLayoutParams(layoutParams);
    }

    /*
     * Click listener for a work order's open/close toggle, holding the adapter, the order and the two
     * views it was created with. onClick builds an AspectJ join point for its own onClick method and
     * runs the click aspect's beforePoint hook. It then hands onViewClicked a closure over this
     * listener, the view and the join point. onToggleClicked flips the order's stored open flag
     * through the adapter's toggleProcessTasks.
     */
    static class ProcessToggleListener implements View.OnClickListener {
      /**
       * Built once in the static initializer and shared by all instances; it describes the onClick
       * method for join points.
       */
      private static JoinPoint.StaticPart joinPointStaticPart = null;
      final WorkOrderAllListAdapter adapter;
      final AssignmentInfo finalInfo;
      final TextView finalTvOpenOrCloseBtn;
      final LinearLayout finalLlProcessTaskContent;

      private static void initStaticPart() {
        Factory factory = new Factory("SourceFile", ProcessToggleListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.assignment.adapter.WorkOrderAllListAdapter$ProcessToggleListener", "android.view.View", "v", "", "void"), 241);
      }

      static {
        initStaticPart();
      }

      ProcessToggleListener(WorkOrderAllListAdapter adapter, AssignmentInfo finalInfo, TextView finalTvOpenOrCloseBtn, LinearLayout finalLlProcessTaskContent) {
        this.adapter = adapter;
        this.finalInfo = finalInfo;
        this.finalTvOpenOrCloseBtn = finalTvOpenOrCloseBtn;
        this.finalLlProcessTaskContent = finalLlProcessTaskContent;
      }

      @Override
      public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        Object[] args = {this,v,joinPoint};
        aopClickAspect.onViewClicked(new AllListClickClosure(args).linkClosureAndJoinPoint(69648));
      }

      static final void onToggleClicked(ProcessToggleListener listener, View v, JoinPoint joinPoint) {
        // Passes the negation of the current flag, so a closed section opens and an open one closes.
        listener.adapter.toggleProcessTasks(listener.finalInfo, listener.finalTvOpenOrCloseBtn, listener.finalLlProcessTaskContent, !listener.finalInfo.isOpenProcessTask());

      }

    }
}
