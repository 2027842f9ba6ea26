/*
 * Fetches a news list or a single news item through the mvp.api NewsListPresenter and relays the
 * list, detail, tip or error to a NewsView. Each callback returns early when getView() is null.
 * Tips and errors both end in onError.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.NewsListPresenter;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsInfoTabInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.bean.result.NewsDetailsInfo;
import com.ixvevik.kztapp.c.view.InputCallback;
import com.ixvevik.kztapp.c.view.NewsCallback;
import com.ixvevik.kztapp.c.view.NewsView;

import java.util.List;

public class NewsPresenter
        extends BasePresenter<NewsView>
        implements NewsCallback {
    /**
     * Typed as InputCallback and built with this presenter as its NewsCallback.
     */
    private final InputCallback presenter = new NewsListPresenter(this);

    @Override
    public void showNewsList(List<FrontNewsInfo> newsInfos) {
        if (getView() == null) {
            return;
        }
        getView().showNewsListView(newsInfos);
    }

    @Override
    public void showNewsListError(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * rowNumber and lastFileId are passed as strings to loadNewsList and are not parsed here.
     */
    public void loadNews(String rowNumber, String lastFileId) {
        presenter.loadNewsList(rowNumber, lastFileId);
    }

    @Override
    public void showNewsDetail(NewsDetailsInfo info) {
        if (getView() == null) {
            return;
        }
        getView().showNewsDetailView(info);
    }

    @Override
    public void showNewsError(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * The id goes to loadArticleDetail; since the call returns nothing, results can only come back
     * through the callbacks.
     */
    public void loadNewsDetail(String id) {
        presenter.loadArticleDetail(id);
    }

    // The api NewsListPresenter does not send these five.
    @Override
    public void showNewsZx(List<NewsZxInfo> list) {
    }

    @Override
    public void showCommonNews(CommonNewsDetailsInfo info) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showCommonNewsDetail(CommonNewsDetailsInfo info) {
    }

    @Override
    public void showNewsTabs(List<NewsInfoTabInfo> tabs) {
    }
}
