/*
 * Handles the screen-on broadcast: republishes it on EventBus as a ScreenChangeEvent, so the
 * connection services can check and restore their connections.
 */
package com.taltanix.auth.feature.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltanix.mpublic.bean.auth.event.ScreenChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class ScreenStatusChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            EventBus.getDefault().post(new ScreenChangeEvent(intent.getAction()));
        }
    }
}
