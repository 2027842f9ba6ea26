package com.evridex.component.util;

import android.content.Context;

/**
 * 尺寸工具: dp转px, 屏幕与状态栏高度
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
