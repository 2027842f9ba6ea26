/*
 * Listener told when an upload starts and when it succeeds with FileUploadInfo.
 */
package com.ixvevik.kztapp.util;

import com.ixvevik.kztapp.bean.result.FileUploadInfo;

public interface FileUploadCallback {

  void onUploadStart();

  void onUploadSuccess(FileUploadInfo info);
}
