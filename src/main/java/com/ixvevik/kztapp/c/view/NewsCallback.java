/*
 * Callback contract for news results: Zx news lists, common news and its detail, and news tabs. It
 * has two separate error paths, showError and showNewsError. It also delivers a NewsDetailsInfo,
 * a FrontNewsInfo list and the error of that list.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsInfoTabInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;

import java.util.List;

public interface NewsCallback {
    void showNewsZx(List<NewsZxInfo> list);
    void showCommonNews(CommonNewsDetailsInfo info);
    void showError(String error);
    void showCommonNewsDetail(CommonNewsDetailsInfo info);
    void showNewsTabs(List<NewsInfoTabInfo> tabs);
    void showNewsError(String error);

    void showNewsDetail(NewsDetailsInfo newsDetail);

    void showNewsList(List<FrontNewsInfo> newsList);

    void showNewsListError(String message);
}
