/*
 * Supplies the home page's data to a HomeDataCallback: front news, weather, the user's common
 * apps, recommended news kinds, reminders, banners, info by code, news per kind, a paged reading
 * list and two ways to load one article. Every public method sends one independent GET request
 * through HttpRequestFactory with an anonymous ResponseCallBack that parses the data into the
 * needed bean and forwards it, or an error text, to a matching view method. Success is a code
 * equal to "200" in every call but the weather call, which only checks for data. Several calls
 * share showHomeListError for errors, so that message alone does not say which request failed.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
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
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

/**
 * description : 首页的资讯数据获取类
 */

public class NewsIndexPresenter implements ButtonCallback {

    /**
     * Final and set once; all eleven callbacks report to it, and it is the only state this class
     * keeps.
     */
    private final HomeDataCallback view;

    public NewsIndexPresenter(HomeDataCallback view) {
        this.view = view;
    }

    /**
     * 获取首页的新闻列表
     */
    @Override
    public void loadFrontNews() {
        String url = "https://backend.example/app-rest/office/getNewsIndex";
        // appType is fixed at "1"; the parsed FrontNewsInfo list goes to showFrontNews and any
        // failure to showHomeListError.
        HttpRequestFactory.buildGetRequest().url(url).addParams("appType", "1").build().execute(new ResponseCallBack<List<FrontNewsInfo>>(new Class[]{List.class, FrontNewsInfo.class}) {
            @Override
            public void onResponse(Response<List<FrontNewsInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showFrontNews(response.getData());
                } else {
                    view.showHomeListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showHomeListError(e.getMessage());
            }
        });
    }

    /**
     * 获取首页显示的天气
     */
    @Override
    public void loadWeather() {
        String url = "https://backend.example/app-rest/common/weather";
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<WeatherInfo>(WeatherInfo.class) {
            @Override
            public void onResponse(Response<WeatherInfo> response, int id) {
                // Weather is judged by data alone: a non-null WeatherInfo is shown whatever the
                // code, and a null one sends the msg to showWeatherError.
                if (response.getData() != null) {
                    view.showWeather(response.getData());
                } else {
                    view.showWeatherError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showWeatherError(e.getMessage());
            }
        });
    }

    @Override
    public void loadCommonApps() {
        // Same endpoint and 7-item cap as AppListPresenter.loadCommonlyApps, but results go to
        // showHomeApps and errors to showHomeListError.
        String url = "https://backend.example/app-rest/office/getOfficeAppInfo";
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<List<CommonlyAppItem>>(new Class[]{List.class, CommonlyAppItem.class}) {
            @Override
            public void onResponse(Response<List<CommonlyAppItem>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    List<CommonlyAppItem> data = response.getData();
                    // For 9 apps the view gets the first 7 as a subList view backed by the parsed
                    // list; 7 or fewer pass through unchanged.
                    if (data.size() > 7) data = data.subList(0, 7);
                    view.showHomeApps(data);
                } else {
                    view.showHomeListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showHomeListError(e.getMessage());
            }
        });
    }

    /**
     * 获取推荐的资讯分类
     */
    @Override
    public void loadNewsKinds() {
        // The path ends in a fixed 1, so this always asks for the same kind list; failures go to
        // showNewsKindsError.
        String url = "https://backend.example/app-rest/common/recommendNewsKind/1";
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<List<RecommendNewsKindInfo>>(new Class[]{List.class, RecommendNewsKindInfo.class}) {
            @Override
            public void onResponse(Response<List<RecommendNewsKindInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    List<RecommendNewsKindInfo> tabs = response.getData();
                    view.showNewsKinds(tabs);
                } else {
                    view.showNewsKindsError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showNewsKindsError(e.getMessage());
            }
        });
    }

    @Override
    public void loadKindlyReminders() {
        // Uses the kindlyReminder endpoint with one fixed segment 1, unlike ReminderPresenter,
        // which appends a type and an id; failures go to showKindlyRemindersError.
        String url = "https://backend.example/app-rest/common/kindlyReminder/1";
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<List<KindlyDetailsInfo>>(new Class[]{List.class, KindlyDetailsInfo.class}) {
            @Override
            public void onResponse(Response<List<KindlyDetailsInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    List<KindlyDetailsInfo> data = response.getData();
                    view.showKindlyDetails(data);
                } else {
                    view.showKindlyRemindersError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showKindlyRemindersError(e.getMessage());
            }
        });
    }

    @Override
    public void loadBanners() {
        // Banner list with no parameters; failures share showHomeListError with the front news, apps
        // and reading-list calls.
        String url = "https://backend.example/app-rest/office/getOfficeBanner";
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<List<BannerListDetail>>(new Class[]{List.class, BannerListDetail.class}) {
            @Override
            public void onResponse(Response<List<BannerListDetail>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    List<BannerListDetail> data = response.getData();
                    view.showBanners(data);
                } else {
                    view.showHomeListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showHomeListError(e.getMessage());
            }
        });
    }

    /**
     * 根据 code 获取信息
     */
    @Override
    public void loadInfoByCode(String code) {
        // The method's code argument is sent as the query value named code.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/common/getInfoByCode")
                .addParams("code", code)
                .build().execute(new ResponseCallBack<InfoByCodeRes>(InfoByCodeRes.class) {
            @Override
            public void onResponse(Response<InfoByCodeRes> response, int id) {
                // This local code shadows the method parameter code, so from here on code means
                // the response code, not the one requested.
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showInfoByCode(response.getData());
                } else {
                    view.showInfoByCodeError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showInfoByCodeError(e.getMessage());
            }
        });
    }

    /**
     * 根据资讯分类获取资讯列表
     */
    @Override
    public void loadKindNews(String newsKindId) {
        // newsKindId is sent under that name next to a fixed appType "1"; results go
        // to showZxNews and failures to showKindNewsError.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/common/newsInfoList")
                .addParams("appType", "1")
                .addParams("newsKindId", newsKindId)
                .build().execute(new ResponseCallBack<List<NewsZxInfo>>(new Class[]{List.class, NewsZxInfo.class}) {
            @Override
            public void onResponse(Response<List<NewsZxInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showZxNews(response.getData());
                } else {
                    view.showKindNewsError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showKindNewsError(e.getMessage());
            }
        });
    }

    /**
     * 获取阅读列表，传递 rowNumber 和 lastFileID 分页
     */
    @Override
    public void loadReadingList(String rowNumber, String lastFileId) {
        // Same paging scheme as NewsListPresenter.loadNewsList but without appType; the caller must
        // keep the last file id between pages.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/office/getReadIndex")
                .addParams("rowNumber", rowNumber)
                .addParams("lastFileID", lastFileId)
                .build().execute(new ResponseCallBack<List<FrontNewsInfo>>(new Class[]{List.class, FrontNewsInfo.class}) {
            @Override
            public void onResponse(Response<List<FrontNewsInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showFrontNewsList(response.getData());
                } else {
                    view.showHomeListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showHomeListError(e.getMessage());
            }
        });
    }

    /**
     * 根据 id 通过 read 接口获取资讯详情
     */
    @Override
    public void loadNewsDetail(String id) {
        // id is appended to the path, e.g. id 42 gives .../common/read/42; inside onResponse the
        // int id parameter shadows this String id.
        String url = "https://backend.example/app-rest/common/read/" + id;
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<CommonNewsDetailsInfo>(CommonNewsDetailsInfo.class) {
            @Override
            public void onResponse(Response<CommonNewsDetailsInfo> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showCommonNews(response.getData());
                } else {
                    view.showNewsDetailError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showNewsDetailError(e.getMessage());
            }
        });
    }

    /**
     * 根据媒体 id 获取资讯详情
     */
    @Override
    public void loadNewsByMedia(String mediaId) {
        // mediaId is the last path segment; the parsed CommonNewsDetailsInfo goes to
        // showCommonNewsDetail, whereas loadNewsDetail uses showCommonNews, though both report errors
        // through showNewsDetailError.
        HttpRequestFactory.buildGetRequest()
                .url("https://backend.example/app-rest/common/getNewsInfoByMedia/" + mediaId)
                .build().execute(new ResponseCallBack<CommonNewsDetailsInfo>(CommonNewsDetailsInfo.class) {
            @Override
            public void onResponse(Response<CommonNewsDetailsInfo> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showCommonNewsDetail(response.getData());
                } else {
                    view.showNewsDetailError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showNewsDetailError(e.getMessage());
            }
        });
    }
}
