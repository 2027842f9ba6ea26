/*
 * Holds the phone module's view of the call history: every event the SIP engine recorded, of all
 * media types, in the order they happened.
 */
package com.taltanix.gphone.sms;

import com.taltanix.gphone.base.GPhoneEngine;

import java.util.List;

import org.fenvavia.ngn.model.NgnHistoryEvent;

public class CallHistory {
    private static final CallHistory INSTANCE = new CallHistory();

    public static CallHistory getInstance() {
        return INSTANCE;
    }

    public List<NgnHistoryEvent> getHistoryEvents() {
        return GPhoneEngine.getEngine().getHistoryService().getObservableEvents().getList();
    }
}
