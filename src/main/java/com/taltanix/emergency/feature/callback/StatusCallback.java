/*
 * Reports a warning message, and a separate signal that it should be dismissed.
 */
package com.taltanix.emergency.feature.callback;

public interface StatusCallback {
    void onWarning(String message);
    void onDismiss();
}
