/*
 * Loads one clue's detail by id and routes it to a ClueDetailCallback. The result is parsed as
 * ClueListDetailInfo. A "200" code passes the data, possibly null, to handleClueDetail, while
 * other codes and request failures both end in showClueDetailError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.ClueDetailCallback;

import okhttp3.Call;

public class ClueDetailRequest {
    private ClueDetailCallback view;

    public ClueDetailRequest(final ClueDetailCallback view) {
        this.view = view;
    }

    /**
     * 获取通用线索详情
     * @param xxid
     *
     */
    public void getClueDetail(String xxid) {
        // The clue id is sent as the query parameter id on a path that ends in a slash.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/common/getClueDetail/")
                .addParams("id",xxid)
                .build().execute(new ResponseCallBack<ClueListDetailInfo>(ClueListDetailInfo.class) {

            @Override
            public void onResponse(Response<ClueListDetailInfo> response, int id) {
                String code = response.getCode();
                // TextUtils.equals treats a null code as unequal to "200", so a response without a
                // code takes the error branch.
                if (TextUtils.equals(code,"200")){
                    ClueListDetailInfo data = response.getData();
                    view.handleClueDetail(data);
                }else {
                    view.showClueDetailError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
               view.showClueDetailError(e.getMessage());
            }
        });
    }
}
