/*
 * Receives a NiuxinWorkOrderTypes object once work order types are available.
 */
package com.taltanix.emergency.feature.callback;

import com.taltanix.emergency.feature.assignment.model.NiuxinWorkOrderTypes;

public interface WorkOrderTypeCallback {
    void onWorkOrderType(NiuxinWorkOrderTypes workOrderTypes);
}
