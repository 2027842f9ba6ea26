/*
 * Looks up collection points matching seven criteria with one GET. It passes the resulting list,
 * or an error message, to a CollectionPointView.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.CollectionPointQueryInfo;
import com.ixvevik.kztapp.c.view.CollectionPointView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class CollectionPointLoader {
    /**
     * Set once in the constructor; it receives the outcome of every call made on this loader.
     */
    private CollectionPointView view;

    public CollectionPointLoader(CollectionPointView view) {
        this.view = view;
    }

    /**
     * Each of the seven arguments becomes a query parameter with the same name. The method neither
     * validates nor trims any of them before sending.
     */
    public void getCollectionPoints(String collectGroup, String collectPoint, String collectType, String collectUnit,
                                    String communityCode, String communityName, String mixedRatio) {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/office/getCollectPoint")
                .addParams("collectGroup", collectGroup)
                .addParams("collectPoint", collectPoint)
                .addParams("collectType", collectType)
                .addParams("collectUnit", collectUnit)
                .addParams("communityCode", communityCode)
                .addParams("communityName", communityName)
                .addParams("mixedRatio", mixedRatio)
                .build().execute(new ResponseCallBack<List<CollectionPointQueryInfo>>(new Class[]{List.class, CollectionPointQueryInfo.class}) {
            @Override
            public void onResponse(Response<List<CollectionPointQueryInfo>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    // On success the parsed list goes to the view unchanged, even when it is
                    // empty.
                    view.showCollectionPoints(response.getData());
                } else {
                    view.showCollectionError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures share showCollectionError with non-200 codes.
                view.showCollectionError(e.getMessage());
            }
        });
    }

}
