/*
 * Feeds home data in independent pieces: news kinds, common news and its detail, info by code,
 * weather, front news in two forms, banners, zx news, apps and kindly details. It also delivers
 * the error text of each load; the front news, reading list, banner and app loads share one error
 * call, and the two news detail loads another. Each piece has its own call, and
 * the interface fixes no order among them.
 */
package com.ixvevik.kztapp.c.view;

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
 * 主页数据回调
 */
public interface HomeDataCallback {

    void showNewsKinds(List<RecommendNewsKindInfo> category);

    void showWeatherError(String message);

    void showInfoByCodeError(String message);

    void showNewsKindsError(String message);

    /**
     * Takes the same CommonNewsDetailsInfo type as showCommonNewsDetail, so the chosen method is
     * the only thing that tells the two apart.
     */
    void showCommonNews(CommonNewsDetailsInfo news);

    void showInfoByCode(InfoByCodeRes dataInfo);

    void showNewsDetailError(String message);

    void showWeather(WeatherInfo weatherInfo);

    void showCommonNewsDetail(CommonNewsDetailsInfo newsDetail);

    void showFrontNews(List<FrontNewsInfo> newsList);

    void showBanners(List<BannerListDetail> bannerList);

    void showZxNews(List<NewsZxInfo> newsList);

    void showKindNewsError(String message);

    /**
     * Takes the same FrontNewsInfo list type as showFrontNews; the two differ only by method.
     */
    void showFrontNewsList(List<FrontNewsInfo> newsList);

    void showHomeApps(List<CommonlyAppItem> appList);

    void showKindlyRemindersError(String message);

    void showHomeListError(String message);

    void showKindlyDetails(List<KindlyDetailsInfo> messageList);
}
