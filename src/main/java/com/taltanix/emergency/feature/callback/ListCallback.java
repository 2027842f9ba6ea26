/*
 * Receives a loaded list of AssignmentInfo objects, or an error string on failure.
 */
package com.taltanix.emergency.feature.callback;

import com.taltanix.mpublic.bean.AssignmentInfo;

import java.util.List;

public interface ListCallback {
    void onAssignmentsLoaded(List<AssignmentInfo> assignments);
    void onFailure(String error);
}
