/*
 * Runs while a signed-in user is on the main screen: uploads the device position through
 * LocationApi at once and then every five minutes, until MainActivity stops it.
 */
package com.ixvevik.kztapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.evridex.component.logger.Logger2;
import com.ixvevik.kztapp.api.LocationApi;
import com.ixvevik.kztapp.c.view.LocationContract;
import com.ixvevik.kztapp.c.view.LocationView;

public class PushGPSService extends Service implements LocationView {

    private static final long INTERVAL = 5 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationContract model = new LocationApi(this);

    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            model.uploadLocation();
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(uploadTask);
        handler.post(uploadTask);
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationUploaded() {
        Logger2.info("上传位置成功！");
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(uploadTask);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
