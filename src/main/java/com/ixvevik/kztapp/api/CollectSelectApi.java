/*
 * Loads the list of sampling appointment time options with one asynchronous GET and passes it to a
 * CollectSelectView. A body code of "200" sends the decoded list to showCollectSelect. Any other
 * code, or a transport failure, sends a message to showCollectError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.GetCollectSelectInfo;
import com.ixvevik.kztapp.c.view.CollectSelectView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class CollectSelectApi {

    private CollectSelectView view;

    public CollectSelectApi(CollectSelectView view) {
        this.view = view;
    }

    /**
     * 取样信息
     * 预约时段信息
     */
    public void getCollectSelectInfo() {
        // Takes no parameters, so every call fetches the full option list. Nothing is cached, and
        // each call makes a new request.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getCollectSelectInfo")
                .build()
                .execute(new ResponseCallBack<List<GetCollectSelectInfo>>
                        (List.class, GetCollectSelectInfo.class) {
                    @Override
                    public void onResponse(Response<List<GetCollectSelectInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showCollectSelect(response.getData());
                        } else {
                            view.showCollectError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showCollectError(e.getMessage());
                    }
                });
    }
}
