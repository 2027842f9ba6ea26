/*
 * Initializes the SDK on its own: init performs the shared BaseApplication setup, applies the
 * stored SSL preference to the shared HttpManager, then starts every module listed in
 * ModuleAppNames, in that order, and the keep-alive services. The per-module hook
 * onCreateModuleApp does nothing for this class.
 */
package com.taltanix.sdk;

import android.app.Application;
import android.content.Intent;

import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.keepalive.GuardService;
import com.taltanix.mpublic.keepalive.JobWakeUpService;
import com.taltanix.mpublic.keepalive.MessageService;
import com.taltanix.mpublic.modules.ModuleAppNames;
import com.taltanix.mpublic.modules.ModuleInitializer;

public class NuSdkApplication extends BaseApplication {

    @Override
    public void onCreateModuleApp(Application application) {

    }


    private static void aloneInit(Application application) {
        BaseApplication.init(application, true);
        boolean useSsl = SettingManager.getInstance().useSSL();
        HttpManager.getInstance().configureSsl(useSsl);
        ModuleInitializer.initModules(application, ModuleAppNames.applicationClassNames);
        // keep-alive: the message service and its guard bring each other back, the job wakes them up
        application.startService(new Intent(application, MessageService.class));
        application.startService(new Intent(application, GuardService.class));
        application.startService(new Intent(application, JobWakeUpService.class));
    }

    public static void init(Application application) {
        aloneInit(application);
    }

}
