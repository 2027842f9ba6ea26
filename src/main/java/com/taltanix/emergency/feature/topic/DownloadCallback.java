/*
 * Single completion signal for a batch of topic file downloads.
 */
package com.taltanix.emergency.feature.topic;

public interface DownloadCallback {
    void onFinished();
}
