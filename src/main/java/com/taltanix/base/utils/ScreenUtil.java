/*
 * Reads display metrics from a Context, giving the default display's width in pixels and a dp
 * value scaled by the screen density.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * dp转换为像素
     */
    public static float dpToPx(Context context, float dp) {
        if (context == null) {
            // Returns -1 when there is no context, so callers must treat a negative result as no
            // value.
            return -1;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 16 dp at density 2.0 gives 32 px.
        return dp * metrics.density;
    }

}
