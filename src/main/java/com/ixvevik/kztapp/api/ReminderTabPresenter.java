/*
 * Loads the reminder tab list for a ReminderTabView with one GET request and passes the parsed
 * ReminderTabInfo list, or an error text, to the view. Success is decided by non-null data rather
 * than by the response code, so a null data field shows the server's msg, and a network or parse
 * failure shows the exception message.
 */
package com.ixvevik.kztapp.api;

import android.util.Log;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ReminderTabInfo;
import com.ixvevik.kztapp.c.view.ReminderTabContract;
import com.ixvevik.kztapp.c.view.ReminderTabCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class ReminderTabPresenter implements ReminderTabContract {

    /**
     * Set once in the constructor; both outcomes of the request report here.
     */
    private ReminderTabCallback view;

    public ReminderTabPresenter(ReminderTabCallback view) {
        this.view = view;
    }

    @Override
    public void loadReminderTabs() {
        // Writes a fixed line to the log each time tabs are loaded, before the request is sent.
        Log.i("------", "00000000");
        // The path ends in a fixed 1, so every call asks for the same tab list.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/common/kind/1").build().execute(new ResponseCallBack<List<ReminderTabInfo>>(new Class[]{List.class, ReminderTabInfo.class}) {
            @Override
            public void onResponse(Response<List<ReminderTabInfo>> response, int id) {
                // An empty but non-null list still counts as success and reaches showReminderTabs.
                if (response.getData() != null) {
                    view.showReminderTabs(response.getData());
                } else {
                    view.showReminderTabError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // super.onError runs before the view is told, so the base ResponseCallBack
                // handling always comes first.
                super.onError(call, e, id);
                view.showReminderTabError(e.getMessage());
            }
        });
    }
}
