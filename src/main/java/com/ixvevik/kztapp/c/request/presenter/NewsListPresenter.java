/*
 * Loads news tabs, lists and details through a NewsApi and relays each result to a NewsListView.
 * Four public methods each trigger one backend call, and six callbacks carry results back. It is a
 * separate class from the mvp.api NewsListPresenter used by NewsPresenter.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.NewsRequest;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsInfoTabInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.c.view.NewsProvider;
import com.ixvevik.kztapp.c.view.NewsCallback;
import com.ixvevik.kztapp.c.view.NewsDetailView;

import java.util.List;

public class NewsListPresenter
        extends BasePresenter<NewsDetailView>
        implements NewsCallback {
    /**
     * Built with this presenter as its NewsListCallback.
     */
    private final NewsProvider presenter = new NewsRequest(this);

    @Override
    public void showNewsZx(List<NewsZxInfo> newsZxInfoList) {
        getView().showNewsZx(newsZxInfoList);
    }

    /**
     * The four strings pass to getNewsList in order; start and pageSize are not parsed here.
     */
    public void loadNewsList(String appType, String newsKindId, String start, String pageSize) {
        presenter.getNewsList(appType, newsKindId, start, pageSize);
    }

    @Override
    public void showNewsTabs(List<NewsInfoTabInfo> tabs) {
        getView().showNewsTabs(tabs);
    }

    @Override
    public void showError(String error) {
        getView().showNewsError(error);
    }

    /**
     * Calls getRecommendNewsKinds.
     */
    public void loadNewsKinds() {
        presenter.getRecommendNewsKinds();
    }

    @Override
    public void showCommonNews(CommonNewsDetailsInfo detailsInfo) {
        getView().showCommonNews(detailsInfo);
    }

    /**
     * mediaId goes to getNewsByMedia.
     */
    public void loadNewsByMedia(String mediaId) {
        presenter.getNewsByMedia(mediaId);
    }

    /**
     * Carries the same CommonNewsDetailsInfo type as showDetails but uses a separate view method.
     */
    @Override
    public void showCommonNewsDetail(CommonNewsDetailsInfo detailsInfo) {
        getView().showCommonNewsDetail(detailsInfo);
    }

    /**
     * The id goes to getNewsDetail.
     */
    public void loadNewsDetail(String newsId) {
        presenter.getNewsDetail(newsId);
    }

    /**
     * Failures go to onError, while showError uses the view's own showError.
     */
    @Override
    public void showNewsError(String msg) {
        getView().onError(msg);
    }

    // NewsRequest does not send these three.
    @Override
    public void showNewsDetail(NewsDetailsInfo newsDetail) {
    }

    @Override
    public void showNewsList(List<FrontNewsInfo> newsList) {
    }

    @Override
    public void showNewsListError(String message) {
    }
}
