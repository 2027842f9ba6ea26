/*
 * Runs app, news and global searches through a SearchApi and relays each kind of result to its own
 * SearchView method. The search methods take a keyword, and sometimes a page number, and return at
 * once. Results and messages come back through the SearchCallback methods. Each of those is
 * dropped when getView() is null.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.SearchApi;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.SearchInfo;
import com.ixvevik.kztapp.bean.result.SearchNewsInfo;
import com.ixvevik.kztapp.c.view.SearchCallback;
import com.ixvevik.kztapp.c.view.SearchView;

import java.util.List;

public class SearchPresenter
        extends BasePresenter<SearchView>
        implements SearchCallback {
    /**
     * Constructed with this presenter as the SearchCallback that the API answers through.
     */
    private SearchApi presenter = new SearchApi(this);

    /**
     * News, global and app search errors each have a separate view method, so the view can present
     * them differently.
     */
    @Override
    public void showNewsSearchError(String msg) {
        if (getView() == null) {
            return;
        }
        getView().showNewsSearchErrorView(msg);
    }

    @Override
    public void showSearchNews(List<SearchNewsInfo> infos) {
        if (getView() == null) {
            return;
        }
        getView().showSearchNewsView(infos);
    }

    @Override
    public void showGlobalSearchError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showGlobalSearchErrorView(message);
    }

    @Override
    public void showAppSearchError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showAppSearchErrorView(message);
    }

    /**
     * keyword and page go unchanged to queryAppData.
     */
    public void searchApps(String keyword, int page) {
        presenter.queryAppData(keyword, page);
    }

    /**
     * Takes the same inputs as searchApps but sends them to queryNewsData.
     */
    public void searchNews(String keyword, int page) {
        presenter.queryNewsData(keyword, page);
    }

    @Override
    public void showSearchApps(List<CommonlyAppItem> apps) {
        if (getView() == null) {
            return;
        }
        getView().showSearchAppsView(apps);
    }

    /**
     * The text is sent to queryGlobalData; nothing is stored in this class.
     */
    public void searchAll(String text) {
        presenter.queryGlobalData(text);
    }

    @Override
    public void showSearchInfo(SearchInfo items) {
        if (getView() == null) {
            return;
        }
        getView().showSearchInfoView(items);
    }
}
