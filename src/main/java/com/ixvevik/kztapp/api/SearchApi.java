/*
 * Runs three keyword searches (news, a global search and applications) and sends each result to a
 * SearchCallback. The news and application searches are paged: pageNumber goes into the URL path
 * after a fixed segment, and the keyword goes as a query parameter. The caller moves through pages
 * by calling again with the same key and a new number. Each flow has its own success and message
 * method on the view, so overlapping searches do not overwrite each other. A code of "200" counts
 * as success; anything else, including a transport failure, delivers a message.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.SearchInfo;
import com.ixvevik.kztapp.bean.result.SearchNewsInfo;
import com.ixvevik.kztapp.c.view.SearchCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class SearchApi {

    /**
     * Set once; every reply, success or failure, is sent here.
     */
    private SearchCallback view;

    public SearchApi(SearchCallback view) {
        this.view = view;
    }

    /**
     * 搜索新闻信息
     *
     * @param key         搜索词
     * @param pageNumber  页数
     */
    public void queryNewsData(String key, int pageNumber) {
        // pageNumber is an int, so it needs no escaping in the path. Nothing keeps it positive,
        // and zero or negative values are sent as they are.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/queryNewsData/10/" + pageNumber)
                .addParams("key", key)
                .build()
                .execute(new ResponseCallBack<List<SearchNewsInfo>>(List.class, SearchNewsInfo.class) {
                    @Override
                    public void onResponse(Response<List<SearchNewsInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showSearchNews(response.getData());
                        } else {
                            view.showNewsSearchError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showNewsSearchError(e.getMessage());
                    }
                });
    }

    /**
     * 全局搜索
     *
     * @param key 搜索词
     */
    public void queryGlobalData(String key) {
        // Not paged: one call returns the whole SearchInfo for the keyword.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/queryGlobalData")
                .addParams("key", key)
                .build()
                .execute(new ResponseCallBack<SearchInfo>(SearchInfo.class) {
                    @Override
                    public void onResponse(Response<SearchInfo> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showSearchInfo(response.getData());
                        } else {
                            view.showGlobalSearchError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only this flow calls the base onError before notifying the view; the
                        // paged searches skip it.
                        super.onError(call, e, id);
                        view.showGlobalSearchError(e.getMessage());
                    }
                });
    }

    /**
     * 搜索应用信息
     *
     * @param key        搜索词
     * @param pageNumber 页码
     */
    public void queryAppData(String key, int pageNumber) {
        // Same URL shape as queryNewsData, but the items decode as CommonlyAppItem and are
        // reported through showSearchApps or showAppSearchError.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/queryAppData/10/" + pageNumber)
                .addParams("key", key)
                .build()
                .execute(new ResponseCallBack<List<CommonlyAppItem>>(List.class, CommonlyAppItem.class) {
                    @Override
                    public void onResponse(Response<List<CommonlyAppItem>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showSearchApps(response.getData());
                        } else {
                            view.showAppSearchError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showAppSearchError(e.getMessage());
                    }
                });
    }
}
