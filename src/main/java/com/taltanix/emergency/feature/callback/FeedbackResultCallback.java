/*
 * Reports either one loaded AssignmentFeedback or an error string saying loading failed.
 */
package com.taltanix.emergency.feature.callback;

import com.taltanix.mpublic.bean.AssignmentFeedback;

public interface FeedbackResultCallback {
    void onFeedbackLoaded(AssignmentFeedback feedback);
    void onFeedbackError(String error);
}
