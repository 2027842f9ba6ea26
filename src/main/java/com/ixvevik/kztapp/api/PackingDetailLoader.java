/*
 * Fetches the detail of one pack by its number with a GET and gives a PackingDetailCallback either
 * the parsed PackingDetailInfo or an error message.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.PackingDetailInfo;
import com.ixvevik.kztapp.c.view.PackingDetailCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class PackingDetailLoader {
    private PackingDetailCallback view;

    public PackingDetailLoader(PackingDetailCallback view) {
        this.view = view;
    }

    public void getPackingDetail(String packNo) {
        // packNo is added as a query parameter. The body is parsed into a single
        // PackingDetailInfo, not a list.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/office/getPackInfoDetail")
                .addParams("packNo", packNo)
                .build().execute(new ResponseCallBack<PackingDetailInfo>(PackingDetailInfo.class) {
            @Override
            public void onResponse(Response<PackingDetailInfo> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.showPackingDetail(response.getData());
                } else {
                    view.showDetailError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport and parse failures reuse showDetailError, so the view cannot tell them
                // apart from a non-200 server code.
                view.showDetailError(e.getMessage());
            }
        });
    }
}
