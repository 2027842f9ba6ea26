/*
 * Application that, when the running application is an IntercomApplication, initializes a fixed
 * list of feature modules through ModuleInitializer.
 */
package com.taltanix.intercom;

import android.app.Application;

import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;

public class IntercomApplication extends BaseApplication {


    private void initFeatureApplications(Application application) {
        // Modules are named by string, so a renamed or missing class is not caught at compile
        // time.
        ModuleInitializer.initModules(application, new String[]{
                "com.taltanix.auth.feature.AuthFeatureApplication",
                "com.taltanix.auth.AuthApplication",
                "com.taltanix.contact.feature.ContactFeatureApplication",
                "com.taltanix.contact.ContactApplication",
                "com.taltanix.intercom.feature.IntercomFeatureApplication",
        });
    }
    @Override
    public void onCreateModuleApp(Application application) {
        if(application instanceof IntercomApplication){
            initFeatureApplications(application);
        }
    }
}
