/*
 * Callbacks asking for more items to load, or reporting a failed load.
 */
package com.taltanix.emergency.feature.feedback.presenter;

public interface WorkOrderPagingListener {
    void onLoadMore();

    void onLoadFailed(String error);
}
