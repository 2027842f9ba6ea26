package com.evridex.component.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities: each activity is added when it is created (inject/attach)
 * and removed when it is destroyed (release/detach); the last one added is the top.
 */
public class ActivityInjector {
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Adds the activity on top of the stack; an activity already in the stack is not added twice.
     */
    public static void inject(Activity activity) {
        synchronized (activities) {
            if (activity != null && !activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public static void release(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    public static void attach(Activity activity) {
        inject(activity);
    }

    public static void detach(Activity activity) {
        release(activity);
    }

    /**
     * The most recently created activity that is still alive, or null when there is none.
     */
    public static Activity getTopActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * Starts the activity from the top activity; an existing instance is brought back to the top
     * (the activities above it are finished).
     */
    public static void openActivity(Class<? extends Activity> clazz) {
        Activity top = getTopActivity();
        if (top == null) {
            return;
        }
        Context context = top.isFinishing() ? top.getApplicationContext() : top;
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Switches the flow to the two given screens: every live activity of another class is
     * finished.
     */
    public static void replaceActivity(Class<?> oldActivityClass, Class<?> newActivityClass) {
        List<Activity> others = new ArrayList<>();
        synchronized (activities) {
            for (Activity activity : activities) {
                if (activity.getClass() != oldActivityClass && activity.getClass() != newActivityClass) {
                    others.add(activity);
                }
            }
        }
        for (Activity activity : others) {
            activity.finish();
        }
    }
}
