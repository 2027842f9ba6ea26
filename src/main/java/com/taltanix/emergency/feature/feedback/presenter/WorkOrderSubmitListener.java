/*
 * Callbacks reporting that a work order was created on the server or saved to a file.
 */
package com.taltanix.emergency.feature.feedback.presenter;

public interface WorkOrderSubmitListener {
    void onWorkOrderCreated(String success, String error, long createTime, long serialTime, String result, String message);

    void onWorkOrderSaved(String fileName, boolean success, long createTime, int serialNumber);


}
