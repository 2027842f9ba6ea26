/*
 * Screen figures of the scanner screens, recorded at start-up by AuthApplication: the screen width
 * and the larger of the sizes applied (the height), in pixels, and the display density.
 */
package com.taltanix.zxing.activity;

import android.content.Context;

public class ScreenConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static float density = 1f;

    public static void applyScreenSize(Context context, int sizePx) {
        density = context.getResources().getDisplayMetrics().density;
        if (sizePx > screenHeight) {
            screenHeight = sizePx;
        }
    }

    public static int dip2px(int dip) {
        return (int) (dip * density + 0.5f);
    }
}
