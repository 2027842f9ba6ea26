/*
 * What FileUploader reports, on the main thread: progress in percent, then the server's reply or
 * a failure message.
 */
package com.evridex.selectalbum.upload;

public interface UploadCallback {
    void uploadProgress(int progress);

    void uploadFail(String errMsg);

    void uploadSuccess(String responseJson);
}
