/*
 * Converts density-independent pixels to pixels with the display density of the given context.
 */
package com.taltanix.base.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
