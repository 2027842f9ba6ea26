/*
 * Shows a single VersionInfoRes object, alongside the methods ErrorView brings in.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;

/**
 * 版本视图
 */
public interface VersionView extends ErrorView {

    void showVersion(VersionInfoRes versionInfoRes);
}
