/*
 * Callback that receives one loaded work-order feedback record.
 */
package com.taltanix.emergency.feature.feedback.presenter;

import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;

public interface WorkOrderFeedbackListener {

    void onFeedbackLoaded(WorkOrderFeedback data);

}
