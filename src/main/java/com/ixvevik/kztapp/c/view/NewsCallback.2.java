/*
 * Delivers news results: one NewsDetailsInfo, a list of FrontNewsInfo, an error message or a tip.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsDetailsInfo;

import java.util.List;

/**
 * 新闻回调
 */
public interface NewsCallback {
    void showNewsDetail(NewsDetailsInfo newsDetail);

    void showNewsError(String message);

    void showNewsList(List<FrontNewsInfo> newsList);

    void showNewsTip(String tip);
}
