/*
 * Implements NewsProvider with four GET calls whose results go to one NewsCallback: a news detail
 * by id, the recommended news kinds, a paged news list and a news item by media id. The two detail
 * calls judge success by a "200" code and report failures through showError. The kinds and list
 * calls judge success only by non-null data and report failures through showNewsError. Every
 * onError here calls the base onError before telling the view.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsInfoTabInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.NewsProvider;
import com.ixvevik.kztapp.c.view.NewsCallback;

import java.util.List;

import okhttp3.Call;

public class NewsRequest implements NewsProvider {
    private NewsCallback view;

    public NewsRequest(NewsCallback view) {
        this.view = view;
    }

    /**
     * 获取通用资讯详情
     *
     * @param newsId
     */
    @Override
    public void getNewsDetail(String newsId) {
        // The news id is appended directly as the last path segment.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/common/read/" + newsId)
                .build().execute(new ResponseCallBack<CommonNewsDetailsInfo>(CommonNewsDetailsInfo.class) {
            @Override
            public void onResponse(Response<CommonNewsDetailsInfo> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    CommonNewsDetailsInfo data = response.getData();
                    view.showCommonNewsDetail(data);
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * 获取推荐资讯标题
     */
    @Override
    public void getRecommendNewsKinds() {
        // The trailing 1 is a fixed path segment; the caller cannot change it.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/common/recommendNewsKind/1")
                .build().execute(new ResponseCallBack<List<NewsInfoTabInfo>>(List.class, NewsInfoTabInfo.class) {
            @Override
            public void onResponse(Response<List<NewsInfoTabInfo>> response, int id) {
                // Success here ignores the code. A response carrying data is shown even if its
                // code is not "200", and null data goes to showNewsError with the server message.
                if (response.getData() != null) {
                    List<NewsInfoTabInfo> data = response.getData();
                    view.showNewsTabs(data);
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

    /**
     * @param appType       app类型
     * @param newsKindId    资讯类型id
     * @param start         页码
     * @param pageSize      每页大小
     */
    @Override
    public void getNewsList(String appType, String newsKindId, String start, String pageSize) {
        // pageSize comes before start in the path, so pageSize "10" and start "2" end the path in
        // 10/2. appType and newsKindId go as query parameters.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/common/getNewsListByMedia/" + pageSize + "/" + start)
                .addParams("appType", appType)
                .addParams("newsKindId", newsKindId)
                .build().execute(new ResponseCallBack<List<NewsZxInfo>>(List.class,NewsZxInfo.class) {
            @Override
            public void onResponse(Response<List<NewsZxInfo>> response, int id) {
                // As in the kinds call, only non-null data decides success, so an empty but
                // non-null list still reaches showNewsZx.
                if (response.getData() != null){
                    List<NewsZxInfo> data = response.getData();
                    view.showNewsZx(data);
                }else {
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

    /**
     * 按media获取新闻详情
     * @param mediaId*/
    @Override
    public void getNewsByMedia(String mediaId) {
        // Unlike getNewsDetail, success here goes to showCommonNews rather than
        // showCommonNewsDetail, although both parse CommonNewsDetailsInfo.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/common/getNewsInfoByMedia/" + mediaId)
                .build().execute(new ResponseCallBack<CommonNewsDetailsInfo>(CommonNewsDetailsInfo.class) {
            @Override
            public void onResponse(Response<CommonNewsDetailsInfo> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    CommonNewsDetailsInfo data = response.getData();
                    view.showCommonNews(data);
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showError(e.getMessage());
            }
        });
    }
}
