/*
 * Loads the commonly used apps or the app tabs, or saves a chosen list of CommonlyAppItem.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import java.util.List;

/**
 * 应用列表回调
 */
public interface AppListCallback {
    void loadCommonlyApps();

    void saveCommonlyApps(List<CommonlyAppItem> items);

    void loadTabs();
}
