/*
 * Receives the outcomes of assignment operations: a result code with a message, one or many
 * AssignmentInfo objects, errors, cancel reasons and messages to show.
 */
package com.taltanix.emergency.feature.callback;

import com.taltanix.mpublic.bean.AssignmentInfo;

import java.util.List;

public interface AssignmentCallback {
    void onResult(int code, String msg);
    void onAssignment(AssignmentInfo assignment);
    void onError(String errorMsg);
    void onAssignments(List<AssignmentInfo> assignments);
    void onCancel(String reason);
    void showMessage(String msg);
}
