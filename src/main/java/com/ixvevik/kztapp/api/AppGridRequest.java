/*
 * Fetches the office business app list with a GET request and hands it to the AppGridCallback view
 * given at construction. The response data is parsed as a list of CommonlyAppItem, and a "200"
 * code is the only outcome that reaches the view.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.AppGridCallback;
import com.ixvevik.kztapp.c.view.ActionCallback;

import java.util.List;

import okhttp3.Call;

public class AppGridRequest implements ActionCallback {

    private AppGridCallback view;

    public AppGridRequest(final AppGridCallback view) {
        this.view = view;
    }

    @Override
    public void loadBusinessApps() {
        // The raw List class is passed together with the element class because erasure leaves no
        // List<CommonlyAppItem>.class to pass.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/office/getOfficeBusinessAppInfo").build().execute(new ResponseCallBack<List<CommonlyAppItem>>(List.class, CommonlyAppItem.class) {
            @Override
            public void onResponse(Response<List<CommonlyAppItem>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showAppGridItems(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
