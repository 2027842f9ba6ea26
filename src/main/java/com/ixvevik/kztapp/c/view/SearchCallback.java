/*
 * Reports search outcomes through six separate calls: a news search error, a news list, a global
 * search error, an app search error, one SearchInfo and an app list. Each kind of result arrives
 * through its own method rather than in one combined object.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.SearchInfo;
import com.ixvevik.kztapp.bean.result.SearchNewsInfo;

import java.util.List;

/**
 * 检索回调
 */
public interface SearchCallback {
    void showNewsSearchError(String message);

    void showSearchNews(List<SearchNewsInfo> searchNews);

    void showGlobalSearchError(String message);

    void showAppSearchError(String message);

    void showSearchInfo(SearchInfo searchInfo);

    void showSearchApps(List<CommonlyAppItem> searchApps);
}
