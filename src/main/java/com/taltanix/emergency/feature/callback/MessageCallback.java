/*
 * Delivers one string message to whoever implements this interface.
 */
package com.taltanix.emergency.feature.callback;

public interface MessageCallback {
    void onMessage(String message);
}
