/*
 * Settings of a download: the address, the folder and file name to save under (the last part of
 * the address when no name is set), and how many parts are fetched at once.
 */
package com.evridex.filedownload;

import android.content.Context;

public class DownloadBuilder {
    final Context context;
    String url;
    String savePath;
    String fileName;
    int threadCount = 1;

    DownloadBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public DownloadBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadBuilder setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public FileDownload build() {
        if (fileName == null && url != null) {
            fileName = url.substring(url.lastIndexOf('/') + 1);
        }
        if (savePath == null) {
            savePath = context.getCacheDir().getAbsolutePath();
        }
        return new FileDownload(this);
    }
}
