/*
 * Shows work order feedback entries in rows built from the work_order_item_feedback layout. Each
 * row shows the creator's display name, looked up by contact id, and the feedback title and
 * detail. It also shows the creation time, formatted as yyyy-MM-dd HH:mm. The adapter hands one
 * list instance to the base adapter at construction and keeps it for its whole life;
 * setFeedbackList later swaps that list's contents in place.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeedbackListAdapter extends BaseQuickAdapter {
    private List<WorkOrderFeedback> feedbackList = new ArrayList<>();

    public FeedbackListAdapter() {
        super(R.layout.work_order_item_feedback);

        setNewData(feedbackList);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindFeedback(holder, (WorkOrderFeedback) item);
    }

    protected void bindFeedback(BaseViewHolder holder, WorkOrderFeedback FeedbackInfo) {
        holder
                .setText(R.id.tvCreateContact, Api.getApiContacts().getContactById(FeedbackInfo.getCreateContact()).getDisplayName())
                .setText(R.id.tvFeedbackName, FeedbackInfo.getFeedbackTitle())
                .setText(R.id.tvFeedbackDetail, FeedbackInfo.getFeedbackDetail());


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = new Date(FeedbackInfo.getCreateTime());
        String datetime = sdf.format(date);
        holder.setText(R.id.tvCreateTime, datetime);
    }

    /**
     * Clears and refills the list the base adapter already holds, so the adapter's data reference
     * never changes. This method triggers no redraw itself.
     */
    public void setFeedbackList(List<WorkOrderFeedback> list) {
        feedbackList.clear();
        feedbackList.addAll(list);
    }

}
