/*
 * Start-up for the emergency application, plus a helper that runs work on the main thread.
 * onCreateModuleApp registers the auth and contact modules only when the application is
 * EmergencyApplication itself. It then starts media upload if a user is logged in, and last asks
 * UploadTypeManager to fetch the upload types.
 */
package com.taltanix.emergency.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.taltanix.emergency.feature.upload.UploadTypeManager;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;
import com.taltanix.mpublic.router.api.Api;

public class EmergencyApplication extends BaseApplication {

    /**
     * The no-argument Handler binds to the Looper of whichever thread initializes this class, so
     * posted runnables land on that thread.
     */
    private static final Handler mainHandler = new Handler();

    @Override
    public void onCreateModuleApp(Application application) {
        if (application instanceof EmergencyApplication) {
            initFeatureModules(application);
        }

        initMediaUploadIfLogin();
        initEmergencyManager();


    }

    /**
     * 设置默认上报类型
     */
    private void initEmergencyManager() {
        // No callback is passed, so the result of this fetch is not reported back here.
        UploadTypeManager.getInstance().fetchUploadTypes(null);

    }

    /**
     * 初始化文件上传服务
     */
    private void initMediaUploadIfLogin() {
        if (Api.getApiAuth().isLogin()) {
            Api.getApiEmergency().initMediaUpload(true);
        }
    }

    /**
     * 把要执行的事件抛到主线程中执行
     */
    public static final void runOnUiThread(Runnable runnable) {
        // Comparing threads lets a caller that is already on the main thread run the work at once
        // instead of waiting for a posted message.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 初始化功能模块
     */
    private void initFeatureModules(Application application) {

        // The modules are handed to ModuleInitializer by class name, in this order.
        String[] modules = {
                "com.taltanix.auth.feature.AuthFeatureApplication",
                "com.taltanix.auth.AuthApplication",
                "com.taltanix.contact.feature.ContactFeatureApplication",
                "com.taltanix.contact.ContactApplication"
        };

        ModuleInitializer.initModules(application, modules);
    }
}
