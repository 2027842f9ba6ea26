/*
 * Receives a single AssignmentFeedback object each time one is delivered.
 */
package com.taltanix.emergency.feature.callback;

import com.taltanix.mpublic.bean.AssignmentFeedback;

public interface FeedbackCallback {
    void onFeedback(AssignmentFeedback feedback);
}
