/*
 * Handles connectivity broadcasts. With the standby IP in use, the user logged in and the network
 * up, it refreshes the server host on a background thread. With the standby IP off, it republishes
 * the action on EventBus as a ScreenChangeEvent.
 */
package com.taltanix.auth.feature.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.NetworkUtils;
import com.taltanix.mpublic.bean.auth.event.ScreenChangeEvent;
import com.taltanix.mpublic.router.api.Api;

import org.greenrobot.eventbus.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
        {
            // Always true here, since the enclosing branch already matched this action.
            boolean isConnectivityAction = ConnectivityManager.CONNECTIVITY_ACTION.equals(action);
            boolean isLogin = Api.getApiAuth().isLogin();
            boolean isNetConnected = CommonUtils.isNetworkConnected(Utils.getApp());
            // The setting is stored as text, and any value other than "true" (case ignored) counts
            // as false.
            boolean isUseStandbyIP = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_STANDBY_IP));
           getHostIp(isUseStandbyIP, isConnectivityAction, isLogin, isNetConnected,action);
        }
    }

    /**
     *  使用备用IP、已登录且网络已连接时在子线程更新服务器地址；未使用备用IP时转发网络变化事件
     */
    private void getHostIp(boolean isUseStandbyIP, boolean isConnectivityAction, boolean isLogin, boolean isNetConnected,final String action) {
        if (isUseStandbyIP && isConnectivityAction && isLogin && isNetConnected) {
            // updateHostIp runs on a new thread, so the broadcast callback returns without waiting
            // for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NetworkUtils.updateHostIp();
                }
            }).start();
        }else if (!isUseStandbyIP){
            EventBus.getDefault().post(new ScreenChangeEvent(action));
        }
    }
}
