/*
 * Reports whether the config write after a download succeeded or failed.
 */
package com.taltanix.map.feature.download;

public interface DownloadCallback {
    void onSuccess();

    void onError(Exception e);
}
