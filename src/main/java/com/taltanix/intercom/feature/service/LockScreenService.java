/*
 * Tracks whether an intercom session is active, set by START_INTERCOM and cleared by STOP_INTERCOM
 * start commands, and while it is active opens the lock-screen intercom activity each time the
 * screen turns on. That also requires the intercom switch to be enabled and the lock-intercom
 * setting to be true. The screen-on receiver lives from onCreate to onDestroy.
 */
package com.taltanix.intercom.feature.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.taltanix.base.setting.SettingManager;
import com.taltanix.intercom.feature.manager.IntercomSwitch;
import com.taltanix.mpublic.router.Router;

public class LockScreenService extends Service {

    private boolean intercomActive = false;


    private BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch is checked first, so when it is off the setting is not read at all.
            if (!IntercomSwitch.getInstance().isEnabled()) {
                return;
            }

            // parseBoolean gives true only for "true", in any case; null or any other value counts
            // as off.
            boolean useLockIntercom = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_LOCK_INTERCOM));
            if (intercomActive && useLockIntercom) {
                    if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        Router.startIntercomLockScreenActivity();
                    }
            }
        }
    };

    private void unregisterScreenReceiver() {

        unregisterReceiver(screenOnReceiver);
    }

    @Override
    public void onCreate() {

        registerScreenReceiver();
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        unregisterScreenReceiver();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("hh", "AlarmService onStartCommand");
        // Any other action, or a null intent, leaves the flag as it was.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "START_INTERCOM":
                    intercomActive = true;
                    break;
                case "STOP_INTERCOM":
                    intercomActive = false;
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * ACTION_SCREEN_ON reaches only receivers registered at runtime, which is why it is registered
     * here in code.
     */
    private void registerScreenReceiver() {
        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenOnReceiver, screenOnFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
