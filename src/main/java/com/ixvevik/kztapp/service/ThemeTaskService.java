/*
 * Started by the launch screen: refreshes the cached theme task (VersionPresenter.loadThemeTask
 * stores it under "theme_task" and posts it on RxBus) and the welcome entry that the next launch
 * shows (stored as an object under "welcome_info"), then stops.
 */
package com.ixvevik.kztapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.api.VersionPresenter;
import com.ixvevik.kztapp.bean.result.AppWelcomeInfo;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;

public class ThemeTaskService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new VersionPresenter(null).loadThemeTask();
        loadWelcomeInfo();
        return START_NOT_STICKY;
    }

    private void loadWelcomeInfo() {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/common/welcome/1")
                .build()
                .execute(new ResponseCallBack<AppWelcomeInfo>(AppWelcomeInfo.class) {
                    @Override
                    public void onResponse(Response<AppWelcomeInfo> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200") && response.getData() != null) {
                            CacheStore.get(ThemeTaskService.this).put("welcome_info", response.getData());
                        }
                        stopSelf();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        stopSelf();
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
