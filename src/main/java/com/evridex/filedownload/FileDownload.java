/*
 * A configured file download: create(context) gives the builder, build() the download, and start
 * runs it as a DownloadTask that reports to the listener on the main thread.
 */
package com.evridex.filedownload;

import android.content.Context;

public class FileDownload {
    final String url;
    final String savePath;
    final String fileName;
    final int threadCount;

    FileDownload(DownloadBuilder builder) {
        this.url = builder.url;
        this.savePath = builder.savePath;
        this.fileName = builder.fileName;
        this.threadCount = Math.max(1, builder.threadCount);
    }

    public static DownloadBuilder create(Context context) {
        return new DownloadBuilder(context);
    }

    public DownloadTask start(DownloadListener listener) {
        DownloadTask task = new DownloadTask(this, listener);
        task.start();
        return task;
    }
}
