/*
 * Callback that receives a single error string on failure.
 */
package com.taltanix.emergency.feature.feedback.presenter;

public interface WorkOrderErrorListener {
    void onFailed(String error);
}
