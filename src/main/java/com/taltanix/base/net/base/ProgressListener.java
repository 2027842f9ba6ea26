/*
 * Receives an integer progress value from a transfer, one call per update.
 */
package com.taltanix.base.net.base;

public interface ProgressListener {
    void onProgress(int progress);

}
