/*
 * Lazily created singleton that starts, stops and restarts NativeService through explicit intents.
 * Each operation first asks ServiceUtils.isServiceRunning. startService starts the service only
 * when it is not running or NativeService.registered is false. restartService always stops and
 * then starts it, and stores "true" under the per-user USE_SIPPHONE key. Both start paths add the
 * "autostarted" extra and use startForegroundService with the application context.
 */
package com.taltanix.gphone.base;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.router.api.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GPhone服务开启管理器
 **/
public class GPhoneServiceController {
    public static GPhoneServiceController instance;
    private final static Logger logger = LoggerFactory.getLogger(GPhoneServiceController.class);
    private final static String className = GPhoneServiceController.class.getName();

    public static GPhoneServiceController getInstance() {
        if (instance == null) {
            instance = new GPhoneServiceController();
        }
        return instance;
    }

    /**
     * 停止并开启服务，先确认一遍NativeServer是否存在
     *
     * @param context 上下文
     */
    public void restartService(Context context) {
        // The stop runs only if the service is running; any exception is logged and swallowed, so
        // the restart still goes on to the start step.
        if (com.taltanix.base.utils.ServiceUtils.isServiceRunning(context, NativeService.class.getName())) {
            try {
                // stop NativeService
                Intent stopServiceIntent = new Intent(context, NativeService.class);
                context.stopService(stopServiceIntent);
            } catch (Exception e) {
                logger.error("not a trace route,stop service throw out an exception", e);
            }
        }

        // start NativeService
        Intent trace = new Intent(context, NativeService.class);
        trace.putExtra("autostarted", true);

        logger.debug("restartGPhone,NativeService is not Existed,try to startService NativeService");
        // On Android O and later, a service started this way must call startForeground shortly
        // after starting, or the system stops the app.
        ContextCompat.startForegroundService(Utils.getApp(), trace);

        //  更新存储的值
        String id = Api.getApiAuth().getMyContactInfo().id;
        // The key is USE_SIPPHONE followed by the current user's id, so each account keeps its own
        // flag; GPhoneApi.setSipPhoneSetting writes the same key.
        SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.USE_SIPPHONE + id, "true");
    }


    /**
     * 停止服务
     *
     * @param context 上下文
     */
    public void stopService(Context context) {
        // Same guarded stop as in restartService, but nothing is started afterwards.
        if (com.taltanix.base.utils.ServiceUtils.isServiceRunning(context, NativeService.class.getName())) {
            try {
                // stop NativeService
                Intent stopServiceIntent = new Intent(context, NativeService.class);
                context.stopService(stopServiceIntent);
            } catch (Exception e) {
                logger.error("not a trace route,stop service throw out an exception", e);
            }
        }
    }

    /**
     * 开启服务，先确认一遍NativeServer是否存在，且是否注册了GPhone，都满足的话就不做处理
     *
     * @param context 上下文
     */
    public void startService(Context context) {
        //      如果NativService不存在或者没有注册则尝试重新打开
        if (!com.taltanix.base.utils.ServiceUtils.isServiceRunning(context, NativeService.class.getName()) ||
                !NativeService.registered) {
            // Reached when the service is not running, or is running but not registered; starting
            // a running service only delivers another onStartCommand and does not create a second
            // instance.
            android.util.Log.d(className, "startGPhone,NativeService is not Existed,try to start Service");
            logger.debug("startGPhone,NativeService is not Existed,try to start Service");

            // start NativeService
            Intent trace = new Intent(context, NativeService.class);
            trace.putExtra("autostarted", true);

            ContextCompat.startForegroundService(Utils.getApp(), trace);
        } else {
            // Running and registered means nothing is done.
            android.util.Log.d(className, "startGPhone,NativeService is Existed and GPhone registered");
            logger.debug("startGPhone,NativeService is Existed and GPhone registered");
        }
    }

}
