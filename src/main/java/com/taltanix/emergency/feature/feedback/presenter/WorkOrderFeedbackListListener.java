/*
 * Callbacks for a feedback list: the loaded records, or a failure status given as a string.
 */
package com.taltanix.emergency.feature.feedback.presenter;

import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;

import java.util.List;

public interface WorkOrderFeedbackListListener {
    void onFeedbackListLoaded(List<WorkOrderFeedback> data);

    void onFeedbackListFailed(String statusCode);

}
