/*
 * Shows text toasts from any thread by posting to the main looper, and keeps at most one toast
 * alive in the static field, because each show cancels the previous toast first. Position and
 * background settings are package-visible statics read when a toast is built. ToastViewRunnable
 * uses the same field and helpers for toasts with a custom view.
 */
package com.taltanix.base.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.Utils;

@SuppressWarnings("ALL")
public final class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static Toast toast;
    /**
     * A value of -1 in all three means no custom position. If any one of them differs, all three
     * are passed to setGravity, including any still at -1.
     */
    static int gravity = -1, xOffset = -1, yOffset = -1;

    public static void showLong(@NonNull final CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showShort(@NonNull final CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(@StringRes final int resId) {
        showTextById(resId, Toast.LENGTH_LONG);
    }

    public static void showShort(@StringRes final int resId) {
        showTextById(resId, Toast.LENGTH_SHORT);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void showTextById(@StringRes final int resId, final int duration) {
        CharSequence text = Utils.getApp().getResources().getText(resId);
        showText(text.toString(), duration);
    }

    private static void showText(final CharSequence text, final int duration) {
        // Posting runs the cancel and the creation on the main thread even when the call comes
        // from a worker thread, and keeps them in call order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                toast = Toast.makeText(Utils.getApp(), text, duration);
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }

                toast.show();
            }
        });
    }

    static void applyBackground() {
        // Reads the current toast, so toast must already be set. A background resource takes
        // priority over a color.
        View view = toast.getView();
        if (backgroundResId != -1) {
            view.setBackgroundResource(backgroundResId);
        } else if (backgroundColor != -16777217) {
            Drawable background = view.getBackground();
            if (background != null) {
                // With an existing background, the color tints it through SRC_IN and keeps its
                // shape; otherwise a plain color drawable is set.
                background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                ViewCompat.setBackground(view, new ColorDrawable(backgroundColor));
            }
        }
    }

    /**
     * Its initial value is the no-color marker that applyBackground tests against.
     */
    private static int backgroundColor = -16777217;
    private static int backgroundResId = -1;
}
