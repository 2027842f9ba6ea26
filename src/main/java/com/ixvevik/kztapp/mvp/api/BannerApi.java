/*
 * Loads the banner of the home page: the headline news of the news index (appType 1), parsed as
 * BannerListInfo items (title, picture, column), for a BannerCallback.
 */
package com.ixvevik.kztapp.mvp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.BannerListInfo;
import com.ixvevik.kztapp.c.view.BannerCallback;
import com.ixvevik.kztapp.c.view.BannerLoader;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class BannerApi implements BannerLoader {

    private final BannerCallback view;

    public BannerApi(BannerCallback view) {
        this.view = view;
    }

    @Override
    public void loadBanner() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/office/getNewsIndex").addParams("appType", "1")
                .build().execute(new ResponseCallBack<List<BannerListInfo>>(new Class[]{List.class, BannerListInfo.class}) {
            @Override
            public void onResponse(Response<List<BannerListInfo>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.showBanners(response.getData());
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
