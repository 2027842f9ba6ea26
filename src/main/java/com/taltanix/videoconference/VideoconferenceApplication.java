/*
 * Module hook for the video conference module. When the running Application object is itself a
 * VideoconferenceApplication, it passes a fixed list of auth, contact and video conference module
 * class names to ModuleInitializer. Under any other Application it does nothing.
 */
package com.taltanix.videoconference;

import android.app.Application;

import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;

public class VideoconferenceApplication extends BaseApplication {
    public static boolean enabled;

    @Override
    public void onCreateModuleApp(Application application) {

        if (application instanceof VideoconferenceApplication) {
            loadModules(application);
        }
    }

    private void loadModules(Application application) {
        String[] applicationClassNames = {
                "com.taltanix.auth.feature.AuthFeatureApplication",
                "com.taltanix.auth.AuthApplication",
                "com.taltanix.contact.feature.ContactFeatureApplication",
                "com.taltanix.videoconference.VideoconferenceApplication",
        };
        ModuleInitializer.initModules(application, applicationClassNames);
    }
}
