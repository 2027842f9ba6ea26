package com.evridex.component.util;

import android.content.Context;

/**
 * Toast提示
 */
public class ToastHelper {
    public static void showToast(Context context, String msg) {
        ToastUtils2.show(context, msg);
    }
}
