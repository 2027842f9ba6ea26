/*
 * Callbacks for saving feedback: the saved record, or a failure message.
 */
package com.taltanix.emergency.feature.feedback.presenter;

import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;

public interface WorkOrderFeedbackSaveListener {
    void onFeedbackSaved(WorkOrderFeedback info);

    void onSaveFailed(String message);
}
