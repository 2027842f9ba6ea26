/*
 * Caches assignment feedback entries process-wide for lookup by id. setFeedbacks replaces the
 * contents with the given list's elements, and findFeedback scans them in order for a matching id,
 * returning null when none matches.
 */
package com.taltanix.emergency.feature.mission;

import com.taltanix.mpublic.bean.AssignmentFeedback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackCache {
    private List<AssignmentFeedback> feedbacks;
    private static volatile FeedbackCache instance;

    private FeedbackCache() {
        feedbacks = new ArrayList<>();
    }


    public static FeedbackCache getInstance() {
        if (instance == null) {
            synchronized (FeedbackCache.class) {
                if (instance == null) {
                    instance = new FeedbackCache();
                }
            }
        }

        return instance;
    }

    public void setFeedbacks(List<AssignmentFeedback> infos) {
        feedbacks.clear();
        feedbacks.addAll(infos);
    }

    public AssignmentFeedback findFeedback(String id) {
        for (AssignmentFeedback item : feedbacks) {
            // Stored ids are compared as ints, so the string id is parsed on every iteration. A
            // non-numeric or null id throws NumberFormatException once the list has an element,
            // while an empty list returns null without parsing.
            if(item.getId() == Integer.parseInt(id)) {
                return item;
            }
        }

        return null;
    }

}
