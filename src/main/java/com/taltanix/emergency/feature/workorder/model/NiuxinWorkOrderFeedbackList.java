/*
 * Response envelope whose data carries a list of WorkOrderFeedback entries; data stays null until
 * it is set.
 */
package com.taltanix.emergency.feature.workorder.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.util.List;

public class NiuxinWorkOrderFeedbackList extends NiuxinResultInfo {

    private List<WorkOrderFeedback> data;

    public List<WorkOrderFeedback> getData() {
        return data;
    }

    public void setData(List<WorkOrderFeedback> data) {
        this.data = data;
    }
}
