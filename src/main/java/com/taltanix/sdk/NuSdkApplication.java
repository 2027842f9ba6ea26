/*
 * Initializes the SDK on its own: init performs the shared BaseApplication setup, applies the
 * stored SSL preference to the shared HttpManager, then starts every module listed in
 * ModuleAppNames, in that order. The per-module hook onCreateModuleApp does nothing for this
 * class.
 */
package com.taltanix.sdk;

import android.app.Application;

import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.base.BaseApplication;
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
    }

    public static void init(Application application) {
        aloneInit(application);
    }

}
