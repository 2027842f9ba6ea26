/*
 * Delivers either a VersionInfoRes object or an error message string.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.VersionInfoRes;

/**
 * 版本信息回调
 */
public interface VersionCallback {

    void showVersionInfo(VersionInfoRes versionInfo);

    void showVersionError(String errorMessage);
}
