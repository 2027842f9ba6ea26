/*
 * Keeps the home page's message badge current: while a user is signed in it asks for the unread
 * counts at once and then every minute, and posts the sum of business and system counts as a
 * string on RxBus (FrontPageFragment shows it). Stopped by the home page.
 */
package com.ixvevik.kztapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.evridex.component.rx.RxBus;
import com.ixvevik.kztapp.api.OfficeMsgPresenter;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.UnreadMsgCountRes;
import com.ixvevik.kztapp.c.view.IntegerCallback;
import com.ixvevik.kztapp.c.view.OfficeMsgView;
import com.ixvevik.kztapp.data.user.UserManager;

import java.util.List;

public class PushMsgService extends Service implements OfficeMsgView {

    private static final long INTERVAL = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IntegerCallback model = new OfficeMsgPresenter(this);

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (UserManager.getUserInfo() != null) {
                model.loadUnreadCount();
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
        return START_NOT_STICKY;
    }

    @Override
    public void showUnreadCount(UnreadMsgCountRes res) {
        if (res != null) {
            int business = res.getBusinessCount() == null ? 0 : res.getBusinessCount();
            int system = res.getSystemCount() == null ? 0 : res.getSystemCount();
            RxBus.getDefault().post(String.valueOf(business + system));
        }
    }

    @Override
    public void showUnreadCountError(String message) {
    }

    @Override
    public void showBusinessMsgsError(String error) {
    }

    @Override
    public void showOfficeMsgsError(String error) {
    }

    @Override
    public void showBusinessMsgs(List<MsgDetailsRes> list) {
    }

    @Override
    public void showOfficeMsgs(List<MsgDetailsRes> list) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
