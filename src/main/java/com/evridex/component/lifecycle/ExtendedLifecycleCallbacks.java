package com.evridex.component.lifecycle;

import android.app.Application;

/**
 * Used to enhance {@link Application.ActivityLifecycleCallbacks}
 */
interface ExtendedLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {

}
