/*
 * Outcome of an intercom request: an error code from the intercom server, or success.
 */
package com.taltanix.mpublic.net.listener;

public interface IntercomResponse {
    void onErrorListener(int resultCode);

    void onResultListener();
}
