/*
 * Closes the capture activity after five minutes without a scan; every scan result restarts the
 * countdown through onActivity, and shutdown cancels it for good.
 */
package com.taltanix.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ActivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public ActivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
