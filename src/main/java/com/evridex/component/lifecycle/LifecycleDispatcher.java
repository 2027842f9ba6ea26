/*
 * Dispatches Activity lifecycle events to per-instance LifecycleCallback objects kept in two
 * static lists of pairs, one for activities and one for fragments. On creation it first runs
 * ActivityInjector.inject, then forwards each event to the callback paired with that exact
 * activity instance. On destruction it releases the injector and removes the pair after forwarding
 * onActivityDestroyed. Fragment pairs are only read and removed here; BaseCompatFragment looks up
 * its own callback. Lookups compare by reference and scan from the newest entry.
 */
package com.evridex.component.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.evridex.component.logger.Logger2;

import java.util.ArrayList;

/**
 * Core callback dispatch component
 */
public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities are matched by reference, not equals. If the same activity appears more than
     * once, the most recently added pair wins, because scans run backward.
     */
    private final static ArrayList<Pair<Activity, LifecycleCallback>> activityCallbacks = new ArrayList<>();
    private final static ArrayList<Pair<Fragment, LifecycleCallback>> fragmentCallbacks = new ArrayList<>();

    /**
     * Returns null when the activity has no pair, which every forwarding method treats as nothing
     * to do.
     */
    public static LifecycleCallback getActivityCallback(Activity activity) {
        LifecycleCallback result = null;
        int i = activityCallbacks.size() - 1;
        while (i >= 0) {
            Pair<Activity, LifecycleCallback> item = activityCallbacks.get(i);
            if (item != null) {
                if (item.first == activity) {
                    result = item.second;
                    break;
                }
            }
            i--;
        }

        return result;
    }

    /**
     * Forwards onActivityDestroyed to the callback before dropping the pair, so the callback still
     * sees the activity. Only the newest matching pair is removed.
     */
    private static void removeActivityCallback(Activity activity) {
        int i = activityCallbacks.size() - 1;
        while (i >= 0) {
            Pair<Activity, LifecycleCallback> item = activityCallbacks.get(i);
            if (item != null) {
                if (item.first == activity) {
                    if (item.second != null) {
                        item.second.onActivityDestroyed(activity);
                    }
                    synchronized (activityCallbacks) {
                        activityCallbacks.remove(item);
                    }
                    break;
                }
            }

            i--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.log("onActivityCreated---------" + activity.getComponentName().getClassName());
        // inject runs before the lookup, so a pair added for this activity during inject already
        // receives onActivityCreated.
        ActivityInjector.inject(activity);
        LifecycleCallback callback = getActivityCallback(activity);
        if (callback != null) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.log("onActivityDestroyed---------" + activity.getComponentName().getClassName());
        // release runs before the pair is removed, so the callback's onActivityDestroyed is called
        // after it.
        ActivityInjector.release(activity);
        removeActivityCallback(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleCallback callback = getActivityCallback(activity);
        if (callback != null) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleCallback callback = getActivityCallback(activity);
        if (callback != null) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LifecycleCallback callback = getActivityCallback(activity);
        if (callback != null) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LifecycleCallback callback = getActivityCallback(activity);
        if (callback != null) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleCallback callback = getActivityCallback(activity);
        if (callback != null) {
            callback.onActivityStopped(activity);
        }
    }

    /**
     * Uses the same backward reference scan as getActivityCallback, over the fragment pairs.
     */
    public static LifecycleCallback getFragmentCallback(Fragment fragment) {
        LifecycleCallback result = null;
        int i = fragmentCallbacks.size() - 1;
        while (i >= 0) {
            Pair<Fragment, LifecycleCallback> item = fragmentCallbacks.get(i);
            if (item != null) {
                if (item.first == fragment) {
                    result = item.second;
                    break;
                }
            }
            i--;
        }

        return result;
    }

    /**
     * Drops every pair without calling any callback's onActivityDestroyed.
     */
    public static void clear() {
        activityCallbacks.clear();
        fragmentCallbacks.clear();
    }

    /**
     * Same as clear: called when the user's session is wiped.
     */
    public static void reset() {
        clear();
    }

    /**
     * Unlike removeActivityCallback, this does not notify the callback, which is left to the
     * caller. The loop never breaks, so every pair for the fragment is removed. A null fragment is
     * ignored.
     */
    public static void removeFragmentCallback(Fragment fragment) {
        if (fragment != null) {
            int i = fragmentCallbacks.size() - 1;
            while (i >= 0) {
                Pair<Fragment, LifecycleCallback> item = fragmentCallbacks.get(i);
                if (item.first == fragment) {
                    synchronized (fragmentCallbacks) {
                        fragmentCallbacks.remove(item);
                    }
                }

                LifecycleCallback callback = item.second;
                i--;
            }
        }
    }
}
