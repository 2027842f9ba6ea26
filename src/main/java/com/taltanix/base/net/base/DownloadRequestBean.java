/*
 * Describes a download: the inherited request data plus a file name and a TransferListener that
 * receives progress, cancellation and completion with a path.
 */
package com.taltanix.base.net.base;

public class DownloadRequestBean extends RequestBean{

    private TransferListener transferListener;
    private String fileName;

    public void setTransferListener(TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public TransferListener getTransferListener() {
        return transferListener;
    }
    public String getFileName() {
        return fileName;
    }
}
