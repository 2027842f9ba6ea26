/*
 * Callbacks for work-order operations: deleting, changing status, loading detail or a list,
 * submitting, and a request failing with its status code.
 */
package com.taltanix.emergency.feature.feedback.presenter;

import com.taltanix.mpublic.bean.WorkOrderInfo;

import java.util.List;

public interface WorkOrderInfoListener {

    void onDeleted(String resultCode);

    void onStatusChanged(String resultCode);

    void onRequestFailed(int statusCode, String errorString);

    void onDetailLoaded(WorkOrderInfo data);

    void onSubmitted(String result);

    void onListLoaded(List<WorkOrderInfo> result);
}
