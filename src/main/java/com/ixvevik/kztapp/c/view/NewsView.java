/*
 * An ErrorView subtype that shows one NewsDetailsInfo or a FrontNewsInfo list; unlike
 * NewsCallback, it has no error call of its own.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsDetailsInfo;

import java.util.List;

/**
 * 新闻视图
 */
public interface NewsView extends ErrorView {
    void showNewsDetailView(NewsDetailsInfo newsDetail);

    void showNewsListView(List<FrontNewsInfo> newsList);
}
