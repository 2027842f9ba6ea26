/*
 * Fetches the HscydjInfo records for one card number with a GET and hands the list, or an error
 * message, to a HscydjCallback.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.HscydjInfo;
import com.ixvevik.kztapp.c.view.HscydjCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class HscydjByPersonLoader {
    private HscydjCallback view;

    public HscydjByPersonLoader(HscydjCallback view) {
        this.view = view;
    }

    public void getHscydjByPerson(String cardNo) {
        // cardNo is concatenated directly into the URL as the cardNo query value instead of going
        // through addParams, so it is sent exactly as given.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/office/getHscydjByPerson?cardNo=" + cardNo)
                .build().execute(new ResponseCallBack<List<HscydjInfo>>(new Class[]{List.class, HscydjInfo.class}) {
            @Override
            public void onResponse(Response<List<HscydjInfo>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.showHscydjList(response.getData());
                } else {
                    view.showHscydjError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Exception messages and the server's msg text both end up in showHscydjError.
                view.showHscydjError(e.getMessage());
            }
        });
    }
}
