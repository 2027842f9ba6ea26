/*
 * Response envelope whose data carries one AssignmentFeedback, read and written through the
 * accessor pair.
 */
package com.taltanix.emergency.feature.assignment.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.AssignmentFeedback;

public class NiuxinWorkOrderFeedbackInfo extends NiuxinResultInfo {
    private AssignmentFeedback data;

    public AssignmentFeedback getData() {
        return data;
    }

    public void setData(AssignmentFeedback data) {
        this.data = data;
    }
}
