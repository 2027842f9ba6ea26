/*
 * An ErrorView subtype with the same six search calls as SearchCallback, each name ending in View.
 * The calls cover a news list, one SearchInfo, an app list and the error of each search, with
 * parameters matching one to one.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.SearchInfo;
import com.ixvevik.kztapp.bean.result.SearchNewsInfo;

import java.util.List;

/**
 * 检索视图
 */
public interface SearchView extends ErrorView {
    void showNewsSearchErrorView(String message);

    void showSearchNewsView(List<SearchNewsInfo> searchNews);

    void showGlobalSearchErrorView(String message);

    void showAppSearchErrorView(String message);

    void showSearchInfoView(SearchInfo searchInfo);

    void showSearchAppsView(List<CommonlyAppItem> searchApps);
}
