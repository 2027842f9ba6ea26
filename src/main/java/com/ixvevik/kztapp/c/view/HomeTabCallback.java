/*
 * Fills a home tab area with a list of tabs or a list of apps. It can also show an explicit
 * empty-apps state or report an error message.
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

    void showEmptyApps();

    void showTabError(String message);
}
