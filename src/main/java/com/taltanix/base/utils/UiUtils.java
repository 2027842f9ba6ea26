/*
 * Toasts and simple dialogs for the SDK. init stores the application and a main-thread handler, so
 * the toast helpers can be called from any thread: each posts its toast to that handler.
 */
package com.taltanix.base.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class UiUtils {

    private static Application application;
    private static Handler handler;

    public static void init(Application app, Handler mainHandler) {
        application = app;
        handler = mainHandler;
    }

    private static void show(final String text, final int duration, final boolean center) {
        if (application == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(application, text, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            (handler != null ? handler : new Handler(Looper.getMainLooper())).post(task);
        }
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showCenterToast(String text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    public static void showToastInCenter(String text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    public static void showTip(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showMessage(String text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void showErrorToast(String text) {
        show(text, Toast.LENGTH_LONG, true);
    }

    public static void showResultToast(String text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
