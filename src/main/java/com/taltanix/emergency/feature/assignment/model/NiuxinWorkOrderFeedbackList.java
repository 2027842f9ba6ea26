/*
 * Response envelope whose data carries a list of AssignmentFeedback.
 */
package com.taltanix.emergency.feature.assignment.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.AssignmentFeedback;

import java.util.List;

public class NiuxinWorkOrderFeedbackList extends NiuxinResultInfo {

    private List<AssignmentFeedback> data;

    public List<AssignmentFeedback> getData() {
        return data;
    }

    public void setData(List<AssignmentFeedback> data) {
        this.data = data;
    }
}
