/*
 * Fetches HscydjInfo records for one tube code and passes them, along with the response total, to
 * a HscydjListCallback.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.HscydjInfo;
import com.ixvevik.kztapp.c.view.HscydjListCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class HscydjByTubeLoader {
    private HscydjListCallback view;

    public HscydjByTubeLoader(HscydjListCallback view) {
        this.view = view;
    }

    public void getHscydjByTube(String tubeCode) {
        // Uses the same getHscydjByPerson endpoint as the card lookup but sends tubeCode as the
        // query key. The value is appended straight into the URL.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/office/getHscydjByPerson?tubeCode=" + tubeCode)
                .build().execute(new ResponseCallBack<List<HscydjInfo>>(new Class[]{List.class, HscydjInfo.class}) {
            @Override
            public void onResponse(Response<List<HscydjInfo>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    // Unlike the card lookup, success also passes response.getTotal(), so the view
                    // receives a count alongside the list.
                    view.showHscydjListWithTotal(response.getData(), response.getTotal());
                } else {
                    view.showHscydjListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showHscydjListError(e.getMessage());
            }
        });
    }
}
