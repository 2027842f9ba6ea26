/*
 * Startup for the auth feature: builds the server address from stored settings, sets up the server
 * API, HTTP visitor, address preferences and LoginManager, resumes the request queue when a
 * session already exists, and registers receivers for screen-on and connectivity broadcasts. The
 * login check comes after LoginManager.init because isLogin delegates to LoginManager.
 */
package com.taltanix.auth.feature;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.auth.feature.manager.ConfigLoader;
import com.taltanix.auth.feature.manager.ConnectionChangeReceiver;
import com.taltanix.auth.feature.manager.LoginManager;
import com.taltanix.auth.feature.manager.ScreenStatusChangeReceiver;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.config.EVisitor;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.router.api.Api;

import app.net.callback.NetRequestQueue;

public class AuthFeatureApplication extends BaseApplication {
    @Override
    public void onCreateModuleApp(Application application) {
        String serverAddress = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP) + ":" + SettingManager
            .getInstance().getValue(SettingManager.SettingKey.SERVER_PORT);
        ServerApi.getInstance().init(Utils.getApp(), serverAddress);
        // The HTTP visitor comes from the host package name, so behaviour depends on which package
        // runs this module.
        if (Utils.getApp().getPackageName().equals("com.taltanix.gmeet")) {
            HttpManager.getInstance().setVisitor(EVisitor.gmeet);
        } else {
            HttpManager.getInstance().setVisitor(EVisitor.nuchat);
        }
        ConfigLoader.getInstance().initAddressPrefs(Utils.getApp());
        LoginManager.getInstance().init(Utils.getApp());
        // Only a restored session marks the queue logged in and starts it. Otherwise the queue is
        // left untouched here.
        if (Api.getApiAuth().isLogin()) {
            NetRequestQueue.getInstance().setLoggedIn(true);
            NetRequestQueue.getInstance().start();
            Log.i("AuthApplication", "start to send network request");
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        Utils.getApp().registerReceiver(new ScreenStatusChangeReceiver(), intentFilter);
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        Utils.getApp().registerReceiver(new ConnectionChangeReceiver(), connectivityFilter);
    }
}
