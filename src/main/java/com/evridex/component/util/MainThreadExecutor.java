/*
 * Eager singleton that runs a task on the main thread. If the caller is already on the main
 * thread, the task runs at once and synchronously; otherwise it is posted to the main looper and
 * runs later.
 */
package com.evridex.component.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.evridex.component.logger.Logger2;

public class MainThreadExecutor {

    private final static MainThreadExecutor instance = new MainThreadExecutor();

    private MainThreadExecutor() {

    }

    public static MainThreadExecutor getInstance() {
        return instance;
    }

    /**
     * 把任务放在主线程中执行
     *
     * @param r 主线程任务
     */
    public void runOnMainThread(@NonNull Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // A new handler is made for each post, since all it needs is the main looper.
            Handler handler = createMainHandler();
            try {
                handler.post(r);
            } catch (Exception e) {
                Logger2.log("update UI task fail. " + e.getMessage());
            }
        }
    }

    private Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
