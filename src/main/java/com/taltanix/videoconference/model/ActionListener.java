/*
 * Single-method callback that takes no arguments and returns nothing, signalled through onDone.
 */
package com.taltanix.videoconference.model;

public interface ActionListener {
    void onDone();
}
