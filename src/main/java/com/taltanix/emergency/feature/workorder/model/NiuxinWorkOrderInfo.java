/*
 * Response envelope whose data carries one WorkOrderInfo, read and written through the accessor
 * pair.
 */
package com.taltanix.emergency.feature.workorder.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.WorkOrderInfo;

public class NiuxinWorkOrderInfo extends NiuxinResultInfo {
    private WorkOrderInfo data;

    public WorkOrderInfo getData() {
        return data;
    }

    public void setData(WorkOrderInfo data) {
        this.data = data;
    }
}
