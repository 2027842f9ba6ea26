/*
 * Application class for the audio conference app; on module creation it hands ModuleInitializer
 * the class names of the auth, contact and audio conference modules.
 */
package com.taltanix.audioconference;

import android.app.Application;

import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;

public class AudioConferenceApplication extends BaseApplication {
    private void registerFeatureApplications(Application application) {
        ModuleInitializer.initModules(application, new String[]{"com.taltanix.auth.feature.AuthFeatureApplication", "com.taltanix.auth.AuthApplication", "com.taltanix.contact.feature.ContactFeatureApplication", "com.taltanix.audioconference.AudioConferenceApplication"});
    }

    @Override // com.taltanix.mpublic.base.BaseApplication
    public void onCreateModuleApp(Application application) {
        // The instanceof check limits registration to runs where the Application is this class.
        if (application instanceof AudioConferenceApplication) {
            registerFeatureApplications(application);
        }
    }
}
