/*
 * Receives a NiuxinWorkOrderTypes object once work order types are available.
 */
package com.taltanix.emergency.feature.callback;

import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;

public interface WorkOrderTypeCallback {
    void onWorkOrderType(NiuxinWorkOrderTypes workOrderTypes);
}
