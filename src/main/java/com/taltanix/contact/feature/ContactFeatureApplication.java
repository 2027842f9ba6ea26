/*
 * Loads the demo module when the host application is this class, then starts a contact refresh
 * through the contacts API whenever the auth API reports a logged-in user.
 */
package com.taltanix.contact.feature;

import android.app.Application;

import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;
import com.taltanix.mpublic.router.api.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactFeatureApplication extends BaseApplication {
    private static final Logger       logger = LoggerFactory.getLogger(ContactFeatureApplication.class.getName());
    public static        String       defaultCode     = "000000";

    private void loadDemoModules(Application application) {
        String[] features = {
                "com.taltanix.demo.DemoModuleApplication"};

        ModuleInitializer.initModules(application, features);
    }

    @Override
    public void onCreateModuleApp(Application app) {
        // Only the demo loading depends on the host type; the login check and contact init below
        // run for any application passed in.
        if (app instanceof ContactFeatureApplication) {
            loadDemoModules(app);
        }
        logger.debug("在线更新联系人！");
        if(Api.getApiAuth().isLogin()){//用户登录后即可初始化拉取联系人
            Api.getApiContacts().init(true);
        }
    }
}
