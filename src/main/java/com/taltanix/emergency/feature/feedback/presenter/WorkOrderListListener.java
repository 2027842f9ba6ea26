/*
 * Callbacks for loading a work-order list, either the items or an error string.
 */
package com.taltanix.emergency.feature.feedback.presenter;

import com.taltanix.mpublic.bean.WorkOrderInfo;

import java.util.List;

public interface WorkOrderListListener {
    void onItemsLoaded(List<WorkOrderInfo> itemsInfo);

    void onItemsFailed(String error);
}
