/*
 * Fetches news for a NewsCallback: a paged list of articles and the detail of one article.
 * loadNewsList sends the page size and the id of the last item already shown as query parameters,
 * and loadArticleDetail asks for one article by its id. Both parse the response and pass either
 * the data or an error text to the view. List errors go to showNewsListError and detail errors to
 * showNewsError, so the two flows report separately. No paging state is kept here.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsDetailsInfo;
import com.ixvevik.kztapp.c.view.InputCallback;
import com.ixvevik.kztapp.c.view.NewsCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class NewsListPresenter implements InputCallback {

    private NewsCallback view;

    public NewsListPresenter(NewsCallback view) {
        this.view = view;
    }

    /**
     * 获取资讯列表，传递 rowNumber 和 lastFileID 分页
     */
    @Override
    public void loadNewsList(String row, String id) {
        // row and id are sent unchanged as rowNumber and lastFileID, with appType always "1";
        // because this class keeps no page state, the caller must remember the last id between
        // calls.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/office/getNewsList")
                .addParams("rowNumber", row)
                .addParams("lastFileID", id)
                .addParams("appType", "1")
                .build().execute(new ResponseCallBack<List<FrontNewsInfo>>(new Class[]{List.class, FrontNewsInfo.class}) {
            @Override
            public void onResponse(Response<List<FrontNewsInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    // The parsed FrontNewsInfo list is passed on whole, with no trimming or size
                    // check.
                    view.showNewsList(response.getData());
                } else {
                    view.showNewsListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showNewsListError(e.getMessage());
            }
        });
    }

    /**
     * 获取资讯详情
     */
    @Override
    public void loadArticleDetail(String value) {
        // The "" + value prefix turns a null value into the text "null" rather than handing null
        // to addParams.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest//office/getArticleDetail")
                .addParams("aid", "" + value)
                .build().execute(new ResponseCallBack<NewsDetailsInfo>(NewsDetailsInfo.class) {
            @Override
            public void onResponse(Response<NewsDetailsInfo> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    // One NewsDetailsInfo object is parsed for the detail view, not a list.
                    view.showNewsDetail(response.getData());
                } else {
                    view.showNewsError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showNewsError(e.getMessage());
            }
        });
    }
}
