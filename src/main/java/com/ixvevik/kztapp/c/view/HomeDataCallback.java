/*
 * Feeds home data in independent pieces: news kinds, common news and its detail, info by code,
 * weather, front news in two forms, banners, zx news, apps, a notice and kindly details. It also
 * delivers message, title, tip, warning, hint and error strings. Each piece has its own call, and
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

    void showHomeMessage(String message);

    void showHomeTitle(String title);

    void showHomeTip(String tip);

    /**
     * Takes the same CommonNewsDetailsInfo type as showCommonNewsDetail, so the chosen method is
     * the only thing that tells the two apart.
     */
    void showCommonNews(CommonNewsDetailsInfo news);

    void showInfoByCode(InfoByCodeRes dataInfo);

    void showHomeError(String message);

    void showWeather(WeatherInfo weatherInfo);

    void showCommonNewsDetail(CommonNewsDetailsInfo newsDetail);

    void showFrontNews(List<FrontNewsInfo> newsList);

    void showBanners(List<BannerListDetail> bannerList);

    void showZxNews(List<NewsZxInfo> newsList);

    void showHomeWarning(String warning);

    /**
     * Takes the same FrontNewsInfo list type as showFrontNews; the two differ only by method.
     */
    void showFrontNewsList(List<FrontNewsInfo> newsList);

    void showHomeApps(List<CommonlyAppItem> appList);

    void showHomeNotice(String adsContent);

    void showHomeHint(String hint);

    void showKindlyDetails(List<KindlyDetailsInfo> messageList);
}
