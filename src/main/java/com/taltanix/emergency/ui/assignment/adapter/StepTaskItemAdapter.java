/*
 * Shows the steps of an assignment as numbered cards. Only the step whose id equals the task id
 * given at construction is expanded, with its detail and action buttons; all other steps are
 * collapsed. The three click listeners are stored through setters and attached during binding, so
 * they must be set before rows are bound for taps to reach them. Row data lives in one list that
 * the constructor hands to the base adapter and setInfoList refills.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.emergency.ui.workorder.view.ExpandableLayout;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StepTaskItemAdapter extends BaseQuickAdapter {
    private Context context;
    private View.OnClickListener actionClickListener;
    private View.OnClickListener feedbackClickListener;
    private View.OnClickListener feedbackListClickListener;

    private List<AssignmentInfo> infoList = new ArrayList<>();
    /**
     * Id of the step treated as current; bindInfo compares each step id against it to decide which
     * card opens.
     */
    private long currentTaskId;

    public StepTaskItemAdapter(Context context, long currentTaskId) {
        super(R.layout.work_order_item_step_task);
        this.context = context;
        this.currentTaskId = currentTaskId;
        setNewData(infoList);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
    }

    public void setFeedbackClickListener(View.OnClickListener listener) {
        this.feedbackClickListener = listener;
    }
    public void setFeedbackListClickListener(View.OnClickListener listener) {
        this.feedbackListClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (AssignmentInfo) item);
    }


    protected void bindInfo(BaseViewHolder helper, AssignmentInfo model) {
        // The shown number is one-based from the layout position, so the first row reads 1.
        helper.setText(R.id.step_task_index, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.step_task_title, model.getTitle());
        helper.setText(R.id.tv_title, model.getTitle());
        CardView cardView = helper.getView(R.id.stepCardView);
        ExpandableLayout expandableLayout = helper.getView(R.id.expandable_layout);
        TextView stepStatus= helper.getView(R.id.step_task_status);
        AssignmentInfo.setWorkOrderStatusTextViewValue(context, stepStatus, model.getState());
        helper.setText(R.id.tvExecutiveStaff,Api.getApiContacts().getContactById( model.getExecuteContactId()).getDisplayName());
        helper.setText(R.id.tvActualStartTime, formatTime(model.getActualStartTime()));
        helper.setText(R.id.tvActualEndTime, formatTime(model.getActualFinishedTime()));
        // Both feedback buttons are hidden first because row views are reused; the state switch
        // below shows them again only for the current step.
        helper.setGone(R.id.work_order_feedback_btn, false);
        helper.setGone(R.id.work_order_feedback_list_btn, false);

        // For the current step, state 0 labels the action button as start. State 1 labels it as
        // end and shows both feedback buttons. States 2 and 4 hide the action button but show the
        // feedback list button. State 3 adds nothing beyond the common setup.
        if(model.getId() == currentTaskId){
            helper.setGone(R.id.llTaskDetail, true);
            helper.setText(R.id.tvDetail,model.getDetail());
            cardView.setCardElevation(10);
            expandableLayout.expand();
            helper.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_pull_up);
            helper.setGone(R.id.work_order_btn, true);
            helper.setOnClickListener(R.id.work_order_btn, actionClickListener);
            helper.setOnClickListener(R.id.work_order_feedback_list_btn, feedbackListClickListener);
            switch (model.getState()){
                case 0://未开始
                    helper.setText(R.id.work_order_btn,context.getString(R.string.start_task));
                    break;
                case 1://处理中
                    helper.setText(R.id.work_order_btn,context.getString(R.string.end_task));
                    helper.setGone(R.id.work_order_feedback_btn, true);
                    helper.setGone(R.id.work_order_feedback_list_btn, true);
                    helper.setOnClickListener(R.id.work_order_feedback_btn, feedbackClickListener);
                    break;
                case 2://已完成、已撤销
                case 4:
                    helper.setGone(R.id.work_order_btn, false);
                    helper.setGone(R.id.work_order_feedback_list_btn, true);
                    break;
                case 3://已指派
                    break;
            }
        }else{
            // Other steps lose their elevation, collapse and hide the action and feedback buttons;
            // the feedback list button stays hidden from the reset above.
            helper.setGone(R.id.llTaskDetail, false);
            cardView.setCardElevation(0);
            expandableLayout.collapse();
            helper.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_drop_down);
            helper.setGone(R.id.work_order_btn, false);
            helper.setGone(R.id.work_order_feedback_btn, false);
        }

        // Title bar colour by state: 0 red, 1 orange, 2 green, 3 blue, 4 grey, and any other value
        // white.
        switch (model.getState()){
            case 0://未开始
                helper.setBackgroundColor(R.id.ll_title,context.getResources().getColor(R.color.md_red_300));
                break;
            case 1://处理中
                helper.setBackgroundColor(R.id.ll_title, context.getResources().getColor(R.color.md_orange_300));
                break;
            case 2://已完成
                helper.setBackgroundColor(R.id.ll_title,context.getResources().getColor(R.color.md_green_A400));
                break;
            case 3://已指派
                helper.setBackgroundColor(R.id.ll_title,context.getResources().getColor(R.color.md_blue_300));
                break;
            case 4://已撤销
                helper.setBackgroundColor(R.id.ll_title,context.getResources().getColor(R.color.md_grey_500));
                break;
            default: helper.setBackgroundColor(R.id.ll_title,context.getResources().getColor(R.color.white));

        }
        // Tapping the title bar only flips the layout and its arrow; nothing is stored, so the
        // next bind again expands only the current step.
        helper.setOnClickListener(R.id.ll_title, v -> {
            toggleExpand(expandableLayout, helper, v);
        });
    }

    /**
     * Refills the list the base adapter already holds instead of replacing it; no notify call is
     * made here.
     */
    public void setInfoList(List<AssignmentInfo> data){
        infoList.clear();
        infoList.addAll(data);
    }

    /**
     * Uses the layout's live expanded state rather than a field, and keeps the arrow in step:
     * pull-up when open, drop-down when closed.
     */
    private static void toggleExpand(ExpandableLayout expandableLayout, BaseViewHolder holder, View v){
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            holder.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_drop_down);
        } else {
            expandableLayout.expand();
            holder.setBackgroundRes(R.id.ivWorkOrderShow, R.drawable.work_order_icon_pull_up);
        }
    }

    /**
     * A time of 0 counts as unset and gives an empty string; any other value is read as epoch
     * milliseconds and printed to the second in the device locale.
     */
    private String formatTime(long time){
        if(time == 0){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(time);
        return sdf.format(date);
    }
}
