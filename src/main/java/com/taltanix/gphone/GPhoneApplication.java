/*
 * Module application of the SIP phone. As the app's own Application it first starts the modules
 * the phone needs (auth, contacts, the SIP engine library); in any host it installs the phone
 * number area database that the dialer reads.
 */
package com.taltanix.gphone;

import android.app.Application;

import com.taltanix.gphone.utils.PhoneDbCopier;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;

public class GPhoneApplication extends BaseApplication {

    private void initFeatureApplications(Application application) {
        ModuleInitializer.initModules(application, new String[]{
                "com.taltanix.auth.feature.AuthFeatureApplication",
                "com.taltanix.auth.AuthApplication",
                "com.taltanix.contact.feature.ContactFeatureApplication",
                "com.taltanix.contact.ContactApplication",
                "org.fenvavia.ngn.NgnApplication",
        });
    }

    @Override
    public void onCreateModuleApp(Application application) {
        if (application instanceof GPhoneApplication) {
            initFeatureApplications(application);
        }
        PhoneDbCopier.copyDbIfNeeded(application);
    }
}
