/*
 * Reports a loaded list of AssignmentFeedback objects, or an error string when loading fails.
 */
package com.taltanix.emergency.feature.callback;

import com.taltanix.mpublic.bean.AssignmentFeedback;

import java.util.List;

public interface FeedbackListCallback {
    void onFeedbacksLoaded(List<AssignmentFeedback> feedbacks);
    void onLoadError(String error);
}
