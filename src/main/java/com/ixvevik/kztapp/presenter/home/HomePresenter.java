/*
 * Home screen presenter. Each public load or query method makes one call on a NewsIndexPresenter
 * model, and the model answers through the HomeDataCallback methods, which are forwarded
 * one-to-one to the HomeDataView. The mapping from request to model method comes from the code
 * alone: loadNews calls clearError, loadBanner calls clearWarning, loadWeather calls submitForm
 * and queryNews calls setValue. The callbacks use getView() without a null check, so a view must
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
    public void showHomeMessage(String msg) {
        getView().showHomeMessageView(msg);
    }

    @Override
    public void showHomeTitle(String msg) {
        getView().showHomeTitleView(msg);
    }

    @Override
    public void showHomeTip(String msg) {
        getView().showHomeTipView(msg);
    }

    /**
     * Key and value reach setValuePair unchanged, because this method does no validation, so null
     * or empty strings pass through as given.
     */
    public void saveSetting(String key, String value) {
        model.setValuePair(key, value);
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
    public void loadNews() {
        model.clearError();
    }

    public void loadBanner() {
        model.clearWarning();
    }

    public void loadWeather() {
        model.submitForm();
    }

    @Override
    public void showHomeWarning(String msg) {
        getView().showHomeWarningView(msg);
    }

    /**
     * Errors go to the view's generic onError instead of a dedicated show method.
     */
    @Override
    public void showHomeError(String error) {
        getView().onError(error);
    }

    public void loadRecommend() {
        model.clearInput();
    }

    public void loadKindly() {
        model.resetForm();
    }

    public void loadCommonApps() {
        model.clearAll();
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
    public void showHomeNotice(String message) {
        getView().showHomeNoticeView(message);
    }

    /**
     * Hints share the error path: both showHomeHint and showHomeError end in getView().onError, so
     * the view cannot tell them apart.
     */
    @Override
    public void showHomeHint(String message) {
        getView().onError(message);
    }

    public void queryNews(String id) {
        model.setValue(id);
    }

    public void queryNewsDetail(String kind) {
        model.setHint(kind);
    }

    public void queryNewsList(String category) {
        model.setError(category);
    }

    public void queryNewsTab(String tabClickedCallBack) {
        model.setWarning(tabClickedCallBack);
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
