/*
 * Registers or unregisters a dock button broadcast receiver when the service is started with an
 * intent whose action is "REGISTER" or "UNREGISTER". onCreate builds the receiver once, and
 * onStartCommand adds or removes it with an IntentFilter for
 * "com.intuito.action.DOCK_BUTTON_EVENT". The registered flag keeps repeated commands from
 * registering twice or unregistering a receiver that is not registered.
 */
package com.taltanix.gphone.base;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.taltanix.gphone.utils.PhoneStateBroadcastReceiver;

/**
 * 根据 REGISTER / UNREGISTER 指令注册或解除坐席按键广播接收者
 **/
public class PhoneCallService extends Service {
    private final String tag = PhoneCallService.class.getName();
    private PhoneStateBroadcastReceiver receiver;
    /**
     * True only between a successful REGISTER and the next UNREGISTER; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private boolean registered = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    /**
     * 创建时候创建广播接收者
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(tag, "onCreate()");

        receiver = new PhoneStateBroadcastReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null intents and intents without an action are ignored.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "REGISTER":
                    //注册广播接收者，监听 DOCK_BUTTON_EVENT
                    Log.d(tag, "REGISTER PhoneStateBroadcastReceiver" + receiver);
                    if (!registered) {
                        Log.d(tag, "isRegister false, try to register");
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.intuito.action.DOCK_BUTTON_EVENT");
                        registerReceiver(receiver, filter);
                        registered = true;
                    }
                    break;
                case "UNREGISTER":
                    //解除注册的监听器
                    Log.d(tag, "UNREGISTER PhoneStateBroadcastReceiver" + receiver);
                    if (registered) {
                        Log.d(tag, "isRegister true, try to unregister");
                        unregisterReceiver(receiver);
                        registered = false;
                    }
                    break;
                default:
                    break;
            }
        }
        // The start mode comes from Service's default, not one chosen here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (registered) {
            unregisterReceiver(receiver);
            registered = false;
        }
        super.onDestroy();
    }
}
