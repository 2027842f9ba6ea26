/*
 * Starts each module by reflection: every class name is instantiated and handed the host
 * Application through onCreateModuleApp, one after another in array order.
 */
package com.taltanix.mpublic.modules;

import android.app.Application;

import com.taltanix.base.utils.GLogger;
import com.taltanix.mpublic.base.BaseApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModuleInitializer {
	private static final Logger logger = LoggerFactory.getLogger(ModuleInitializer.class.getName());


	/**
	 * 初始化各模块的 Application
	 */
	public static void initModules(Application application, String[] applicationClassNames) {
		for (String applicationClassName : applicationClassNames) {
			try {
				// Class.forName followed by newInstance needs a public no-argument constructor.
				// The cast throws ClassCastException when the class is not a BaseApplication.
				BaseApplication baseApplication = (BaseApplication)Class.forName(applicationClassName).newInstance();
				baseApplication.onCreateModuleApp(application);
				GLogger.logDebug("初始化完成 " + applicationClassName);
			} catch (Exception e) {
				// Catching Exception here keeps the loop going, so one failing module does not
				// stop the modules after it.
				GLogger.logError("初始化异常 " + applicationClassName + "\ne=", e);
			}
		}
	}

}
