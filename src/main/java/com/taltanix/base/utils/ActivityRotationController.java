/*
 * Lets an activity follow the device orientation only while rotating is started: an orientation
 * listener turns the sensor angle into portrait, landscape or their reverse and applies it as the
 * requested orientation. stopRotating keeps the current orientation; disable stops the listener.
 */
package com.taltanix.base.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class ActivityRotationController extends OrientationEventListener {
    private final Activity activity;
    private boolean rotating;
    private int currentOrientation;

    public ActivityRotationController(Activity activity) {
        super(activity);
        this.activity = activity;
        this.currentOrientation = activity.getRequestedOrientation();
        if (canDetectOrientation()) {
            enable();
        }
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (!rotating || degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation;
        if (degrees >= 315 || degrees < 45) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees < 135) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees < 225) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        if (orientation != currentOrientation) {
            currentOrientation = orientation;
            activity.setRequestedOrientation(orientation);
        }
    }

    public void startRotating() {
        rotating = true;
    }

    public void stopRotating() {
        rotating = false;
    }

    public int getCurrentOrientation() {
        return currentOrientation;
    }
}
