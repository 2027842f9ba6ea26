/*
 * Clears an app list, shows a list of CommonlyAppItem, or shows an empty state.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import java.util.List;

/**
 * 应用列表回调
 */
public interface AppListCallback {
    void clearApps();

    void showAppList(List<CommonlyAppItem> items);

    void showAppEmpty();
}
