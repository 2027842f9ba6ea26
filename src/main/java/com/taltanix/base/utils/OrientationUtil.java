/*
 * Holds the last device orientation (degrees) computed by the recording screen for the guide views.
 */
package com.taltanix.base.utils;

public class OrientationUtil {
    private static int orientation = 0;

    public static int getOrientation() {
        return orientation;
    }

    public static void setOrientation(int value) {
        orientation = value;
    }
}
