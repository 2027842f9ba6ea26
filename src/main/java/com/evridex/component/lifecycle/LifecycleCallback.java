package com.evridex.component.lifecycle;

/**
 * Used to distribute {@link android.app.Application.ActivityLifecycleCallbacks}
 */
public abstract class LifecycleCallback implements ExtendedLifecycleCallbacks {
}
