/*
 * Extends the callback request with a single UploadFileInfo describing the file to send.
 */
package com.taltanix.base.net.base;

public class UploadRequestBean extends CallbackRequestBean {
    private UploadFileInfo uploadFile;

    public void setUploadFile(UploadFileInfo uploadFile) {
        this.uploadFile = uploadFile;
    }
    public UploadFileInfo getUploadFile() {

        return uploadFile;
    }
}
