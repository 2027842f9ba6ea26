/*
 * Upgrade calls: show a VersionInfoRes, show a message or a tip, and two separate no-argument
 * calls to dismiss and to hide.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.VersionInfoRes;

/**
 * 升级回调
 */
public interface UpgradeCallback {

    void showUpgradeInfo(VersionInfoRes versionInfoRes);

    void showUpgradeMessage(String message);

    void dismissUpgradeInfo();

    void showUpgradeTip(String tip);

    void hideUpgradeInfo();
}
