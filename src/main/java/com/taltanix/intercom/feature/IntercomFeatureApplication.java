/*
 * Registers the demo module only when this class is itself the running application, then
 * subscribes a network listener to HttpManager. Each time that listener reports the network
 * available, the intercom switch setting is read; if it is on, a broadcast intent is sent and an
 * intercom session is registered for the current contact's id. The listener can fire many times,
 * so the broadcast and session registration may repeat.
 */
package com.taltanix.intercom.feature;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.BooleanListener;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.intercom.feature.manager.IntercomManager;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;
import com.taltanix.mpublic.router.api.Api;

public class IntercomFeatureApplication extends BaseApplication {
    public static boolean moduleLoaded = false;
    public static boolean intercomEnabled = false;

    /**
     * Fires on each connection report; unavailable reports are ignored, so nothing is torn down
     * here when the network drops.
     */
    private final BooleanListener networkListener = new BooleanListener() {

        @Override
        public void onSuccess(boolean isAvailable) {
            if (isAvailable) {
                enableIntercomIfSwitchOn();
            }
        }
    };

    @Override
    public void onCreateModuleApp(Application application) {
        // A host application that embeds this module still gets the network listener but skips the
        // demo module registration.
        if (application instanceof IntercomFeatureApplication) {
            registerModules(application);
        }
        HttpManager.getInstance().addConnectionListener(networkListener);
    }

    private void registerModules(Application application) {
        ModuleInitializer.initModules(application, new String[]{"com.taltanix.demo.DemoModuleApplication"});
    }

    private void enableIntercomIfSwitchOn() {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a null or other
        // stored value leaves the intercom disabled.
        boolean intercomSwitch = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.INTERCOM_SWITCH));
        if (!intercomSwitch) {
            return;
        }
        // The broadcast is sent before the session is registered.
        Utils.getApp().sendBroadcast(new Intent("com.taltanix.INTERCOM_RECEIVE_OFF"));
        // Surrounding whitespace is trimmed so the session is keyed by the bare contact id.
        String userId = Api.getApiAuth().getMyContactInfo().id.trim();
        IntercomManager.getInstance().registerSession(userId);
    }

}
