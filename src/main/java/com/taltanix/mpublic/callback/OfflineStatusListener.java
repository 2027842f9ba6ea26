/*
 * Listener interface that receives integer progress updates and a completion notice, with no error
 * callback.
 */
package com.taltanix.mpublic.callback;

public interface OfflineStatusListener {
    void onProgress(int progress);
    void onComplete();
}
