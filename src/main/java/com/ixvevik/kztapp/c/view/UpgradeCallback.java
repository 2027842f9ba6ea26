/*
 * Upgrade calls: show a VersionInfoRes, show a message or a version report error, and two
 * separate no-argument calls for a finished forced logout and a reported version.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.VersionInfoRes;

/**
 * 升级回调
 */
public interface UpgradeCallback {

    void showUpgradeInfo(VersionInfoRes versionInfoRes);

    void showUpgradeMessage(String message);

    void onForcedLogout();

    void showReportVersionError(String message);

    void onVersionReported();
}
