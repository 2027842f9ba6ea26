/*
 * Callbacks for a list of events loaded, or for the load failing.
 */
package com.taltanix.emergency.feature.task;

import com.taltanix.mpublic.bean.EventInfo;

import java.util.ArrayList;

public interface EventListener {
    void onEventsLoaded(ArrayList<EventInfo> infos);
    void onEventsFailed();
}
