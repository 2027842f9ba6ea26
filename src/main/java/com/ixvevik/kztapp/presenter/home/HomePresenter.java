/*
 * Home screen presenter. Each public load or query method makes one call on a NewsIndexPresenter
 * model, and the model answers through the HomeDataCallback methods, which are forwarded
 * one-to-one to the HomeDataView. The mapping from request to model method comes from the code
 * alone: each load method calls the model method of the same name; queryNewsByMedia calls
 * loadNewsByMedia, queryNewsDetail loadNewsDetail, queryInfoByCode loadInfoByCode and queryNewsTab
 * loadKindNews. The callbacks use getView() without a null check, so a view must
 * be attached whenever the model can still answer.
 */
package com.ixvevik.kztapp.presenter.home;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.NewsIndexPresenter;
import com.ixvevik.kztapp.bean.result.BannerListDetail;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.InfoByCodeRes;
import com.ixvevik.kztapp.bean.result.KindlyDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.bean.result.RecommendNewsKindInfo;
import com.ixvevik.kztapp.bean.result.WeatherInfo;
import com.ixvevik.kztapp.c.view.ButtonCallback;
import com.ixvevik.kztapp.c.view.HomeDataCallback;
import com.ixvevik.kztapp.c.view.HomeDataView;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeDataView> implements
        HomeDataCallback {
    /**
     * The model is created with this presenter as its callback target, so its replies arrive on
     * the show methods below. Because the field is typed as ButtonCallback, only that interface's
     * methods can be called on it.
     */
    private final ButtonCallback model = new NewsIndexPresenter(this);

    @Override
    public void showNewsKinds(List<RecommendNewsKindInfo> list) {
        getView().showNewsKindsView(list);
    }

    @Override
    public void showWeatherError(String msg) {
        getView().showWeatherErrorView(msg);
    }

    @Override
    public void showInfoByCodeError(String msg) {
        getView().showInfoByCodeErrorView(msg);
    }

    @Override
    public void showNewsKindsError(String msg) {
        getView().showNewsKindsErrorView(msg);
    }

    /**
     * Row number and last file id reach loadReadingList unchanged, because this method does no
     * validation, so null or empty strings pass through as given.
     */
    public void loadReadingList(String rowNumber, String lastFileId) {
        model.loadReadingList(rowNumber, lastFileId);
    }

    @Override
    public void showCommonNewsDetail(CommonNewsDetailsInfo info) {
        getView().showCommonNewsDetailView(info);
    }

    @Override
    public void showFrontNews(List<FrontNewsInfo> list) {
        getView().showFrontNewsView(list);
    }

    @Override
    public void showBanners(List<BannerListDetail> list) {
        getView().showBannersView(list);
    }

    /**
     * The load methods take no argument and each makes a single model call. Any data comes back
     * later through one of the show callbacks.
     */
    public void loadWeather() {
        model.loadWeather();
    }

    public void loadCommonApps() {
        model.loadCommonApps();
    }

    public void loadKindlyReminders() {
        model.loadKindlyReminders();
    }

    @Override
    public void showKindNewsError(String msg) {
        getView().showKindNewsErrorView(msg);
    }

    /**
     * Errors go to the view's generic onError instead of a dedicated show method.
     */
    @Override
    public void showNewsDetailError(String error) {
        getView().onError(error);
    }

    public void loadFrontNews() {
        model.loadFrontNews();
    }

    public void loadNewsKinds() {
        model.loadNewsKinds();
    }

    public void loadBanners() {
        model.loadBanners();
    }

    @Override
    public void showFrontNewsList(List<FrontNewsInfo> list) {
        getView().showFrontNewsListView(list);
    }

    @Override
    public void showHomeApps(List<CommonlyAppItem> list) {
        getView().showHomeAppsView(list);
    }

    @Override
    public void showKindlyRemindersError(String message) {
        getView().showKindlyRemindersErrorView(message);
    }

    /**
     * List errors share the error path: both showHomeListError and showNewsDetailError end in
     * getView().onError, so the view cannot tell them apart.
     */
    @Override
    public void showHomeListError(String message) {
        getView().onError(message);
    }

    public void queryNewsByMedia(String mediaId) {
        model.loadNewsByMedia(mediaId);
    }

    public void queryNewsDetail(String newsId) {
        model.loadNewsDetail(newsId);
    }

    public void queryInfoByCode(String code) {
        model.loadInfoByCode(code);
    }

    public void queryNewsTab(String kindId) {
        model.loadKindNews(kindId);
    }

    @Override
    public void showKindlyDetails(List<KindlyDetailsInfo> list) {
        getView().showKindlyDetailsView(list);
    }

    @Override
    public void showCommonNews(CommonNewsDetailsInfo info) {
        getView().showCommonNewsView(info);
    }

    @Override
    public void showZxNews(List<NewsZxInfo> list) {
        getView().showZxNewsView(list);
    }

    @Override
    public void showInfoByCode(InfoByCodeRes res) {
        getView().showInfoByCodeView(res);
    }

    @Override
    public void showWeather(WeatherInfo info) {
        getView().showWeatherView(info);
    }
}
