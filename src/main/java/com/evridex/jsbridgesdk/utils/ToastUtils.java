/*
 * Toasts asked for by web pages: type 0 shows a short toast, any other type a long one.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String message, int type) {
        Toast.makeText(context, message, type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
