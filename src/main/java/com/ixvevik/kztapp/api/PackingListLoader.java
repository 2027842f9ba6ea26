/*
 * Queries packs by area, community, collection point, collection group and pack date with one GET.
 * It hands the resulting list, or an error message, to a PackingListCallback.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.PackingListQueryInfo;
import com.ixvevik.kztapp.c.view.PackingListCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class PackingListLoader {
    private PackingListCallback view;

    public PackingListLoader(PackingListCallback view) {
        this.view = view;
    }

    public void getPackingList(String areaCode, String communityCode, String collectPoint, String collectGroup, String packDate) {
        // Each of the five arguments becomes a query parameter with the same name, for instance
        // areaCode and communityCode. No other parameters are sent.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/office/getPackInfoByPage")
                .addParams("areaCode", areaCode)
                .addParams("communityCode", communityCode)
                .addParams("collectPoint", collectPoint)
                .addParams("collectGroup", collectGroup)
                .addParams("packDate", packDate)
                .build().execute(new ResponseCallBack<List<PackingListQueryInfo>>(new Class[]{List.class, PackingListQueryInfo.class}) {
            @Override
            public void onResponse(Response<List<PackingListQueryInfo>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    // On a "200" code the parsed list is passed on as is; the client applies no
                    // filtering or sorting of its own.
                    view.showPackingListResult(response.getData());
                } else {
                    view.showPackingListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures and non-200 codes both end in showPackingListError, the first
                // with the exception message and the second with the server's msg.
                view.showPackingListError(e.getMessage());
            }
        });
    }
}
