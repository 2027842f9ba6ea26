/*
 * Loads and saves the home page's app entries for a HomeTabCallback: the user's commonly used
 * apps, cut to at most 7, the full list of app tabs, and a POST that stores the chosen apps as a
 * JSON array of their ids. Each method sends one request through HttpRequestFactory with an
 * anonymous ResponseCallBack and forwards either the parsed data or an error text to the view. All
 * failures, whichever call they come from, go to the same showTabError, so that callback alone
 * does not say which request failed. A response counts as success only when its code is the string
 * "200".
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.google.gson.Gson;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.TabItem;
import com.ixvevik.kztapp.c.view.AppListCallback;
import com.ixvevik.kztapp.c.view.HomeTabCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * description : 首页的列表数据
 */
public class AppListPresenter implements AppListCallback {

    /**
     * Shared by all three callbacks; set once by the constructor.
     */
    private HomeTabCallback view;

    public AppListPresenter(HomeTabCallback view) {
        this.view = view;
    }

    /**
     * 获取首页显示的常用应用，最多显示7个
     */
    @Override
    public void loadCommonlyApps() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/office/getOfficeAppInfo").build().execute(new ResponseCallBack<List<CommonlyAppItem>>(new Class[]{List.class, CommonlyAppItem.class}) {
            @Override
            public void onResponse(Response<List<CommonlyAppItem>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    List<CommonlyAppItem> data = response.getData();
                    // subList returns a view backed by the parsed list, not a copy; for 10 items
                    // the view receives items 0 to 6, and a list of 7 or fewer passes through
                    // unchanged.
                    if (data.size() > 7) data = data.subList(0, 7);
                    view.showApps(data);
                } else {
                    view.showTabError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showTabError(e.getMessage());
            }
        });
    }

    /**
     * 获取所有可用的应用标签列表
     */
    @Override
    public void loadTabs() {
        String url = "https://backend.example/app-rest/office/getOfficeAppList";
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<List<TabItem>>(new Class[]{List.class, TabItem.class}) {
            @Override
            public void onResponse(Response<List<TabItem>> response, int id) {
                String code = response.getCode();
                if (code.equals("200")) {
                    List<TabItem> tabs = response.getData();
                    // The tab list is passed on as parsed, with no size limit, unlike the 7-item
                    // cap on common apps.
                    view.showTabs(tabs);
                } else {
                    view.showTabError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showTabError(e.getMessage());
            }
        });
    }

    // 转换成常用应用的id列表
    private List<String> toIdList(List<CommonlyAppItem> items) {
        // Keeps the input order, so the saved id array lists apps in the order given; an empty
        // input gives an empty list, which Gson writes as [].
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i).getId());
        }
        return list;
    }

    /**
     * 提交常用应用的id列表
     *
     * @param apps 用户选择的常用应用
     */
    @Override
    public void saveCommonlyApps(List<CommonlyAppItem> apps) {
        // 用户选择的应用 id 列表
        String content = new Gson().toJson(toIdList(apps));
        // The body is the Gson JSON array of ids, so ids a and b give ["a","b"], sent with a JSON
        // UTF-8 media type.
        HttpRequestFactory.buildPostStringRequest().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url("https://backend.example/app-rest/office/saveOfficeAppUserUsed").content(content)
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                String code = response.getCode();
                if (code.equals("200")) {
                    // A successful save returns no data to show; the view is only told through
                    // onCommonlyAppsSaved, and the app list is not reloaded here.
                    view.onCommonlyAppsSaved();
                } else {
                    view.showTabError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showTabError(e.getMessage());
            }
        });
    }

}
