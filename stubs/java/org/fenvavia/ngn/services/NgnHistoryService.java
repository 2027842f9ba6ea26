// Stand-in for org.fenvavia.ngn.services.impl.NgnHistoryService (SIP engine, not served): the call
// history of this process.
package org.fenvavia.ngn.services;

import org.fenvavia.ngn.model.NgnHistoryEvent;
import org.fenvavia.ngn.utils.NgnObservableList;

public class NgnHistoryService {
    private final NgnObservableList<NgnHistoryEvent> events = new NgnObservableList<>();

    public NgnObservableList<NgnHistoryEvent> getObservableEvents() {
        return events;
    }

    public void addEvent(NgnHistoryEvent event) {
        events.add(event);
    }
}
