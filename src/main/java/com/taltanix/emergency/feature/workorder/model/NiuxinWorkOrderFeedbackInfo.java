/*
 * Response envelope whose data carries a single WorkOrderFeedback, next to whatever
 * NiuxinResultInfo holds.
 */
package com.taltanix.emergency.feature.workorder.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinWorkOrderFeedbackInfo extends NiuxinResultInfo {
    private WorkOrderFeedback data;

    public WorkOrderFeedback getData() {
        return data;
    }

    public void setData(WorkOrderFeedback data) {
        this.data = data;
    }
}
