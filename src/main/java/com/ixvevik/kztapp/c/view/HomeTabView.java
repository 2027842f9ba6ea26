/*
 * An ErrorView subtype that shows a TabItem list and a CommonlyAppItem grid, and learns with a
 * no-argument call that the commonly used apps were saved.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.TabItem;

import java.util.List;

/**
 * 主页标签视图
 */
public interface HomeTabView extends ErrorView {
    void showTabList(List<TabItem> list);

    void showAppGrid(List<CommonlyAppItem> list);

    void onCommonlyAppsSaved();
}
