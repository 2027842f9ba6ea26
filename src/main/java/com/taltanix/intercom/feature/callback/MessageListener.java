/*
 * Callback that receives one text message per call.
 */
package com.taltanix.intercom.feature.callback;

public interface MessageListener {
    void onMessage(String message);
}
