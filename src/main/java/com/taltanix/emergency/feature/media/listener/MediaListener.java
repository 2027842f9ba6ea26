/*
 * Per-fileId callbacks for transfer start or completion, progress and failure.
 */
package com.taltanix.emergency.feature.media.listener;

public interface MediaListener {
    void onUploadStarted(String fileId);
    void onProgress(String fileId, int progress);
    void onUploadFailed(String fileId);


}
