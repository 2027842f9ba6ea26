/*
 * Reports search outcomes through six separate calls: an error, a news list, a hint, a message,
 * one SearchInfo and an app list. Each kind of result arrives through its own method rather than
 * in one combined object.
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
    void showSearchError(String message);

    void showSearchNews(List<SearchNewsInfo> searchNews);

    void showSearchHint(String hint);

    void showSearchMessage(String message);

    void showSearchInfo(SearchInfo searchInfo);

    void showSearchApps(List<CommonlyAppItem> searchApps);
}
