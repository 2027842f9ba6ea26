/*
 * Registers the auth feature and auth module applications through ModuleInitializer when the
 * module-app hook runs on a ContactApplication instance.
 */
package com.taltanix.contact;

import android.app.Application;

import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;

public class ContactApplication extends BaseApplication {

    private void loadFeatureApplications(Application application) {
        String[] features = {
                "com.taltanix.auth.feature.AuthFeatureApplication",
                "com.taltanix.auth.AuthApplication",
        };

        ModuleInitializer.initModules(application, features);
    }

    @Override
    public void onCreateModuleApp(Application app) {
        // Any other host application skips module loading entirely, so these auth modules start
        // only under this class.
        if(app instanceof ContactApplication){
            loadFeatureApplications(app);
        }
    }
}
