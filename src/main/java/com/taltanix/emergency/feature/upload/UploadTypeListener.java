/*
 * Receives the upload type list once a server fetch succeeds.
 */
package com.taltanix.emergency.feature.upload;

import com.taltanix.mpublic.bean.UploadTypeInfo;

import java.util.List;

/**
 * 上传类型回调
 */
public interface UploadTypeListener {
    void onLoaded(List<UploadTypeInfo> uploadTypes);
}
