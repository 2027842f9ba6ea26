/*
 * Hooks that receive the Application during its attach and creation stages.
 */
package com.evridex.component.lifecycle;

import android.app.Application;

public interface ComponentModule {
    void attachBaseContext(Application application);

    void onCreate(Application application);
}
