/*
 * Implements ResultCallback by fetching two JSON payloads as raw strings and passing them to a
 * TextCallback unparsed. getCjmJson filters by community, collection date and a key flag, while
 * getMpdjmJson takes no input. Each request reports through its own pair of view methods:
 * showCollectionCode/showCollectionCodeError for the first and showRegisterCode/showRegisterCodeError
 * for the second. This keeps overlapping replies apart.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.ResultCallback;
import com.ixvevik.kztapp.c.view.TextCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class CjmMpdjmApi implements ResultCallback {

    private final TextCallback view;

    public CjmMpdjmApi(TextCallback view) {
        this.view = view;
    }

    /**
     * 按社区与采集日期获取 Cjm JSON 数据
     */
    @Override
    public void getCjmJson(String communityCode, String collectDate, String keyFlag) {
        // All three values go through addParams and none is checked here, so empty or null inputs
        // reach the server in whatever form the builder sends them.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getCjmJson")
                .addParams("communityCode", communityCode)
                .addParams("collectDate", collectDate)
                .addParams("keyFlag", keyFlag)
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    // The data arrives as text; decoding it is left to the view.
                    view.showCollectionCode(response.getData());
                } else {
                    view.showCollectionCodeError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showCollectionCodeError(e.getMessage());
            }
        });
    }

    /**
     * 获取 Mpdjm JSON 数据
     */
    @Override
    public void getMpdjmJson() {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getMpdjmJson")
                .build()
                .execute(new ResponseCallBack<String>(String.class) {
                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            // Success and failure of this request use different view methods from
                            // getCjmJson, so both can be in flight at once.
                            view.showRegisterCode(response.getData());
                        } else {
                            view.showRegisterCodeError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showRegisterCodeError(e.getMessage());
                    }
                });
    }
}
