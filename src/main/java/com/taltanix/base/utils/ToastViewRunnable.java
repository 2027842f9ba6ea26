/*
 * Replaces any current toast with one that shows the given view for the given duration, created
 * from the top activity. It applies ToastUtils' shared position and background settings before
 * showing the toast.
 */
package com.taltanix.base.utils;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;

final class ToastViewRunnable implements Runnable {

    View view;
    int duration;

    @Override
    public void run() {
        ToastUtils.cancel();
        // The new toast must be stored in ToastUtils.toast before applyBackground runs, because
        // that method reads the field.
        ToastUtils.toast = new Toast(ActivityUtils.getTopActivity());
        ToastUtils.toast.setView(view);
        ToastUtils.toast.setDuration(duration);
        if (ToastUtils.gravity != -1 || ToastUtils.xOffset != -1 || ToastUtils.yOffset != -1) {
            ToastUtils.toast.setGravity(ToastUtils.gravity, ToastUtils.xOffset, ToastUtils.yOffset);
        }
        ToastUtils.applyBackground();
        ToastUtils.toast.show();
    }
}
