/*
 * Registers the auth and map feature modules by fully qualified class name through
 * ModuleInitializer, passing them in the listed order.
 */
package com.taltanix.map;

import android.app.Application;

import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.modules.ModuleInitializer;

public class MapApplication extends BaseApplication {

  @Override
  public void onCreateModuleApp(Application application) {
    // When another Application class hosts this module, nothing is registered here.
    if (!(application instanceof MapApplication)) {
      return;
    }

    //init modules
    registerFeatureModules(application);
  }

  private void registerFeatureModules(Application application) {
    String[] modules = {
        "com.taltanix.auth.feature.AuthFeatureApplication",
        "com.taltanix.auth.AuthApplication",
        "com.taltanix.map.feature.MapFeatureApplication",
    };
    ModuleInitializer.initModules(application, modules);
  }

}
