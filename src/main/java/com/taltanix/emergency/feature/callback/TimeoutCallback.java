/*
 * Signals a timeout, passing a single long value with the call.
 */
package com.taltanix.emergency.feature.callback;

public interface TimeoutCallback {
    void onTimeout(
            long number);
}
