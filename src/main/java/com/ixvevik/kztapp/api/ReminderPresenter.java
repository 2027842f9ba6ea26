/*
 * Loads reminder data for a ReminderView2: a list of reminders chosen by type and id, and one
 * office message chosen by id. Both calls go out as GET requests through HttpRequestFactory and
 * report to the view, with every failure going to showReminderError. The two differ in how they
 * judge success: the reminder list checks only that data is not null, while the message info
 * checks that the code is "200".
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.ReminderInfo;
import com.ixvevik.kztapp.c.view.ReminderContract;
import com.ixvevik.kztapp.c.view.ReminderView2;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class ReminderPresenter implements ReminderContract {

    /**
     * Shared by both callbacks and set once in the constructor.
     */
    private ReminderView2 view;

    public ReminderPresenter(ReminderView2 view) {
        this.view = view;
    }

    /**
     * 获取温馨提示列表
     */
    @Override
    public void saveReminder(String appType, String msgKindId, String reminderId, String reminderType) {
        // reminderType and reminderId become path segments in that order, e.g. type 2 and id 5
        // give .../kindlyReminder/2/5, while appType and msgKindId go as query parameters.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/common/kindlyReminder/" + reminderType + "/" + reminderId)
                .addParams("appType", appType)
                .addParams("msgKindId", msgKindId)
                .build().execute(new ResponseCallBack<List<ReminderInfo>>(new Class[]{List.class, ReminderInfo.class}) {
            @Override
            public void onResponse(Response<List<ReminderInfo>> response, int id) {
                // Success here rests on data alone, so null data shows the msg even when the code
                // was "200", and non-null data is shown whatever the code.
                if (response.getData() != null) {
                    view.showReminderList(response.getData());
                } else {
                    view.showReminderFailure(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showReminderFailure(e.getMessage());
            }
        });
    }

    @Override
    public void queryReminder(String id) {
        // The id is sent as a query parameter; inside onResponse and onError the int id parameter
        // shadows this String id, so the requested id cannot be read there by that name.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/common/getOfficeMsgInfo")
                .addParams("id", id)
                .build().execute(new ResponseCallBack<MsgDetailsRes>(MsgDetailsRes.class) {
            @Override
            public void onResponse(Response<MsgDetailsRes> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    MsgDetailsRes data = response.getData();
                    view.showReminderDetail(data);
                } else {
                    view.showReminderFailure(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showReminderFailure(e.getMessage());
            }
        });
    }

}
