package com.evridex.component.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短时Toast, 空文本不提示
 */
public class ToastUtils2 {

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
