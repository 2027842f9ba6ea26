/*
 * Mirrors NewsCallback method for method, except that the general error path comes from ErrorView
 * instead of a showError method. A callback implementation can therefore pass each news result
 * straight through to the method of the same name.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsInfoTabInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;

import java.util.List;

/**
 * 资讯详情
 */
public interface NewsDetailView extends ErrorView {

    void showNewsZx(List<NewsZxInfo> list);

    void showCommonNews(CommonNewsDetailsInfo info);

    void showCommonNewsDetail(CommonNewsDetailsInfo info);

    void showNewsTabs(List<NewsInfoTabInfo> tabs);

    void showNewsError(String error);
}
