/*
 * Process-wide copy of the feedback list last loaded for a work order, so the detail screen can
 * find a feedback by id without asking the server again. setFeedbacks replaces the whole content.
 */
package com.taltanix.emergency.feature.feedback;

import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderFeedbackCache {
    private static volatile WorkOrderFeedbackCache instance;
    private final List<WorkOrderFeedback> feedbacks = new ArrayList<>();

    private WorkOrderFeedbackCache() {
    }

    public static WorkOrderFeedbackCache getInstance() {
        if (instance == null) {
            synchronized (WorkOrderFeedbackCache.class) {
                if (instance == null) {
                    instance = new WorkOrderFeedbackCache();
                }
            }
        }
        return instance;
    }

    public void setFeedbacks(List<WorkOrderFeedback> list) {
        feedbacks.clear();
        feedbacks.addAll(list);
    }

    /**
     * Null when no cached feedback has this id.
     */
    public WorkOrderFeedback getFeedback(String id) {
        for (WorkOrderFeedback item : feedbacks) {
            if (item.getId() != null && item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
