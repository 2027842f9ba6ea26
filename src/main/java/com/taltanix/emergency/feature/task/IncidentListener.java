/*
 * Callbacks for a list of incidents loaded, or for the load failing.
 */
package com.taltanix.emergency.feature.task;

import com.taltanix.mpublic.bean.IncidentInfo;

import java.util.ArrayList;

public interface IncidentListener {
    void onIncidentsLoaded(ArrayList<IncidentInfo> infos);
    void onIncidentsFailed();
}
