/*
 * Shows a list of assignment feedback entries, one row per entry, with the creator's display name,
 * the entry name, its detail and its creation time. The constructor hands the adapter its own list
 * once, and setFeedbackList later refills that same list in place, so callers change the rows
 * through that method rather than passing in a new list.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeedbackListAdapter extends BaseQuickAdapter {
    private List<AssignmentFeedback> feedbackList = new ArrayList<>();
    public FeedbackListAdapter() {
        super(R.layout.work_order_item_feedback);
        setNewData(feedbackList);
    }

    protected void bindFeedback(BaseViewHolder helper, AssignmentFeedback model) {
        helper.setText(R.id.tvCreateContact,Api.getApiContacts().getContactById(model.getCreateContact()).getDisplayName());
        helper.setText(R.id.tvFeedbackName,model.getName());
        helper.setText(R.id.tvFeedbackDetail,model.getFeedbackDetail());
        // Creation time is read as epoch milliseconds and shown to the minute in the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = new Date(model.getCreateTime());
        helper.setText(R.id.tvCreateTime,sdf.format(date));

    }

    public void setFeedbackList(List<AssignmentFeedback> data){
        feedbackList.clear();
        feedbackList.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFeedback(helper, (AssignmentFeedback)item);
    }

}
