/*
 * What a download reports, always on the main thread: onPrepare before connecting, onStart once
 * the size is known, onProgress as bytes arrive (progress in percent), then onComplete with the
 * saved file, onError, onPause or onCancel.
 */
package com.evridex.filedownload;

import java.io.File;

public interface DownloadListener {
    void onPrepare();

    void onStart(long currentBytes, long totalBytes, float progress);

    void onProgress(long currentBytes, long totalBytes, float progress);

    void onPause();

    void onComplete(File file);

    void onError(String msg);

    void onCancel();
}
