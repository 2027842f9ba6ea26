/*
 * Fills a home tab area with a list of tabs or a list of apps. It can also report that the
 * commonly used apps were saved, or an error message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.TabItem;

import java.util.List;

/**
 * 主页标签回调
 */
public interface HomeTabCallback {

    void showTabs(List<TabItem> tabList);

    void showApps(List<CommonlyAppItem> appList);

    void onCommonlyAppsSaved();

    void showTabError(String message);
}
