/*
 * Module entry point: at startup it copies screen size data into ScreenConfig, then hands the
 * feature module's class name to ModuleInitializer so that module's own startup runs.
 */
package com.taltanix.auth;

import android.app.Application;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;
import com.taltanix.zxing.activity.ScreenConfig;

public class AuthApplication extends BaseApplication {

    private void initFeatureModules(Application application) {
        ModuleInitializer.initModules(application, new String[]{"com.taltanix.auth.feature.AuthFeatureApplication"});
    }

    @Override
    public void onCreateModuleApp(Application application) {
        initScreenMetrics();
        // The feature module starts only when the application passed in is this class. Other
        // application types get the screen metrics alone.
        if (application instanceof AuthApplication) {
            initFeatureModules(application);
        }
    }

    private void initScreenMetrics() {
        DisplayMetrics dm = Utils.getApp().getResources().getDisplayMetrics();
        float mDensity = dm.density;
        int mDensityDpi = dm.densityDpi;
        ScreenConfig.screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        ScreenConfig.applyScreenSize(Utils.getApp(), dm.widthPixels);
        ScreenConfig.applyScreenSize(Utils.getApp(), dm.heightPixels);
    }
}
