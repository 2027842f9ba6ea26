/*
 * Shows a VersionInfoRes as an upgrade, with separate no-argument showForcedLogout and
 * onVersionReported calls, on top of ErrorView.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;

/**
 * 升级视图
 */
public interface UpgradeView extends ErrorView {
    void showUpgrade(VersionInfoRes versionInfo);

    void showForcedLogout();

    void onVersionReported();
}
