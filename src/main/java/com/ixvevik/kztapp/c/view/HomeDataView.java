/*
 * An ErrorView subtype for home-page data: news kinds, common news and its detail, info by code,
 * weather, front news in two forms, banners, zx news, apps and kindly details. It also shows the
 * weather, info by code, news kinds, kind news and kindly reminders error texts. Compared with
 * HomeDataCallback, it has no
 * counterpart to showNewsDetailError or showHomeListError.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.BannerListDetail;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.InfoByCodeRes;
import com.ixvevik.kztapp.bean.result.KindlyDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.bean.result.RecommendNewsKindInfo;
import com.ixvevik.kztapp.bean.result.WeatherInfo;

import java.util.List;

/**
 * 首页数据视图
 */
public interface HomeDataView extends ErrorView {

    void showNewsKindsView(List<RecommendNewsKindInfo> newsList);

    void showWeatherErrorView(String message);

    void showInfoByCodeErrorView(String message);

    void showNewsKindsErrorView(String message);

    void showCommonNewsView(CommonNewsDetailsInfo commonNews);

    void showInfoByCodeView(InfoByCodeRes dataInfo);

    void showWeatherView(WeatherInfo weatherInfo);

    /**
     * Takes the same CommonNewsDetailsInfo type as showCommonNewsView, so the chosen method is the
     * only thing that tells them apart.
     */
    void showCommonNewsDetailView(CommonNewsDetailsInfo newsDetail);

    /**
     * Takes a FrontNewsInfo list, like showFrontNewsListView; the two differ only by method.
     */
    void showFrontNewsView(List<FrontNewsInfo> commonNews);

    void showBannersView(List<BannerListDetail> bannerList);

    void showZxNewsView(List<NewsZxInfo> zxNews);

    void showKindNewsErrorView(String message);

    void showFrontNewsListView(List<FrontNewsInfo> frontNews);

    void showHomeAppsView(List<CommonlyAppItem> commonlyApp);

    void showKindlyRemindersErrorView(String message);

    void showKindlyDetailsView(List<KindlyDetailsInfo> messageList);
}
