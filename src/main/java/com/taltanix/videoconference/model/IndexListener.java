/*
 * Callback that receives a single int index whenever onIndexChanged is called.
 */
package com.taltanix.videoconference.model;

public interface IndexListener {
    void onIndexChanged(int index);
}
