package com.evridex.component.util;

import android.content.Context;

/**
 * Toast提示
 */
public class ToastUtils {
    public static void show(Context context, String msg) {
        ToastUtils2.show(context, msg);
    }
}
