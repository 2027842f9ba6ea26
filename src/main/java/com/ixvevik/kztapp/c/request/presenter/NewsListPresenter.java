/*
 * Loads news tabs, lists and details through a NewsApi and relays each result to a NewsListView.
 * Four public methods each trigger one backend call, and six callbacks carry results back. It is a
 * separate class from the mvp.api NewsListPresenter used by NewsPresenter.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.mvp.api.NewsApi;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsInfoTabInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.mvp.view.NewsContract;
import com.ixvevik.kztapp.mvp.view.NewsListCallback;
import com.ixvevik.kztapp.mvp.view.NewsListView;

import java.util.List;

public class NewsListPresenter
        extends BasePresenter<NewsListView>
        implements NewsListCallback {
    /**
     * Built with this presenter as its NewsListCallback.
     */
    private final NewsContract presenter = new NewsApi(this);

    @Override
    public void showZxNews(List<NewsZxInfo> newsZxInfoList) {
        getView().showZxNews(newsZxInfoList);
    }

    /**
     * The four strings pass to getNewsList in order; page and time are not parsed here.
     */
    public void loadNewsList(String channelId, String page, String time, String type) {
        presenter.getNewsList(channelId, page, time, type);
    }

    @Override
    public void showTabs(List<NewsInfoTabInfo> tabs) {
        getView().showTabs(tabs);
    }

    @Override
    public void showError(String error) {
        getView().showError(error);
    }

    /**
     * Calls getRecommendNewsKinds.
     */
    public void refresh() {
        presenter.getRecommendNewsKinds();
    }

    @Override
    public void showDetails(CommonNewsDetailsInfo detailsInfo) {
        getView().showDetails(detailsInfo);
    }

    /**
     * mediaId goes to getNewsByMedia.
     */
    public void loadNews(String mediaId) {
        presenter.getNewsByMedia(mediaId);
    }

    /**
     * Carries the same CommonNewsDetailsInfo type as showDetails but uses a separate view method.
     */
    @Override
    public void showDetailsExtra(CommonNewsDetailsInfo detailsInfo) {
        getView().showDetailsExtra(detailsInfo);
    }

    /**
     * The id goes to getNewsDetail.
     */
    public void loadMoreNews(String id) {
        presenter.getNewsDetail(id);
    }

    /**
     * Failures go to onError, while showError uses the view's own showError.
     */
    @Override
    public void showFailure(String msg) {
        getView().onError(msg);
    }
}
