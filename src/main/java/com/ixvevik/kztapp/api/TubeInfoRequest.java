/*
 * Loads the tube records for one pack number and shows them through a PersonnelCallback. The data
 * is parsed as a list of PersonnelInfoScanCodeInfo. A "200" code passes it with the response total
 * to showPersonnel, and other codes or request failures call showPersonnelError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.PersonnelInfoScanCodeInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.PersonnelCallback;

import java.util.List;

import okhttp3.Call;

public class TubeInfoRequest {

    private PersonnelCallback view;

    public TubeInfoRequest(final PersonnelCallback view) {
        this.view = view;
    }

    public void loadTubeInfo(String messageNumber) {
        // The pack number is concatenated as the packNo query value, and no paging parameters are
        // sent.
        HttpRequestFactory.buildGetRequest()
                .url("https://api.example/klmyapp-rest/office/getTubeInfoByPage?packNo=" + messageNumber)
                .build().execute(new ResponseCallBack<List<PersonnelInfoScanCodeInfo>>(List.class, PersonnelInfoScanCodeInfo.class) {
            @Override
            public void onResponse(Response<List<PersonnelInfoScanCodeInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    // The total comes from the response itself, not from the size of the list.
                    view.showPersonnel(response.getData(),  response.getTotal());
                } else {
                    view.showPersonnelError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showPersonnelError(e.getMessage());
            }
        });
    }

}
