/*
 * Callback that receives the loaded work-order type data.
 */
package com.taltanix.emergency.feature.feedback.presenter;

import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;

public interface WorkOrderTypesListener {
    void onTypesLoaded(NiuxinWorkOrderTypes info);
}
