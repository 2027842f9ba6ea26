/*
 * EventBus event: a feedback was added to the work order workOrderId; its feedback list reloads.
 */
package com.taltanix.mpublic.bean.event;

public class RefreshWorkOrderFeedbackEvent {
    public final long workOrderId;

    public RefreshWorkOrderFeedbackEvent(long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
