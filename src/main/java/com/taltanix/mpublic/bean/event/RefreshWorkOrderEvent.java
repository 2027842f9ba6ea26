/*
 * EventBus event: the work order workOrderId was created or changed; work order lists reload.
 */
package com.taltanix.mpublic.bean.event;

public class RefreshWorkOrderEvent {
    public final Long workOrderId;

    public RefreshWorkOrderEvent(Long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
