/*
 * Fetches one office message's details by id and passes either the parsed MsgDetailsRes or an
 * error text to the MsgDetailsCallback view.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.c.view.MsgDetailsCallback;
import com.ixvevik.kztapp.c.view.SingleTextCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class MessagePresenter implements SingleTextCallback {
    private final MsgDetailsCallback view;

    public MessagePresenter(MsgDetailsCallback view) {
        this.view = view;
    }

    @Override
    public void loadMsgDetails(String id) {
        // The id is sent as a query parameter, not as a path segment.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/office/getOfficeMsgInfo")
                .addParams("id", id)
                .build()
                .execute(new ResponseCallBack<MsgDetailsRes>(MsgDetailsRes.class) {

                    @Override
                    public void onResponse(Response<MsgDetailsRes> response, int id) {
                        // On "200" the data is passed on without a null check, so the view must
                        // handle a null MsgDetailsRes.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            MsgDetailsRes data = response.getData();
                            view.showMsgDetailView(data);

                        } else {
                            view.showMsgErrorView(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures and non-200 codes both go to showMsgErrorView,
                        // carrying the exception message or the server's msg.
                        super.onError(call, e, id);
                        view.showMsgErrorView(e.getMessage());
                    }
                });
    }
}
