/*
 * Looks up collection information for an id number and shows it through a NucleicAcidTestCallback.
 * The data is parsed as NucleicAcidTestInfo. A "200" code passes it to showNucleicAcidTest, and
 * both server error codes and request failures go to showError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.NucleicAcidTestCallback;

import okhttp3.Call;

public class CollectRequest {
    private final NucleicAcidTestCallback view;

    public CollectRequest(final NucleicAcidTestCallback view) {
        this.view = view;
    }

    /**
     * 获取采集信息
     *
     * @param idNumber
     */
    public void getCollectInfo(String idNumber) {
        // The id number is appended as the userId query value rather than through addParams.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/office/getCollectInfo?userId=" + idNumber)
                .build().execute(new ResponseCallBack<NucleicAcidTestInfo>(NucleicAcidTestInfo.class) {
            @Override
            public void onResponse(Response<NucleicAcidTestInfo> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showNucleicAcidTest(response.getData());
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure reports the exception message through the same showError used
                // for server messages.
                view.showError(e.getMessage());
            }
        });
    }
}
