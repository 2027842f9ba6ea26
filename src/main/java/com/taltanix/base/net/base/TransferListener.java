/*
 * Receives progress, cancellation and completion with a path for one transfer.
 */
package com.taltanix.base.net.base;

public interface TransferListener {
    void onProgress(int progress);
    void onCancel();
    void onComplete(String path);
}
