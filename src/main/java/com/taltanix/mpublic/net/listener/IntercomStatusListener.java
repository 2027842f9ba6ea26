/*
 * Told when the own talk turn in the intercom starts and ends.
 */
package com.taltanix.mpublic.net.listener;

public interface IntercomStatusListener {
    void onStart();

    void onEnd();
}
