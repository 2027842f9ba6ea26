package com.evridex.component.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务: 在线程池中执行, 结束回调在主线程执行
 */
public class AsyncTaskUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 后台任务的各个阶段
     */
    public interface TaskCallback {
        /**
         * 在调用线程上, 后台执行前调用
         */
        void onPrepare();

        /**
         * 在后台线程执行
         */
        void onInBackground();
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * @param onFinish 后台任务结束后在主线程执行, 可为null
     */
    public static void execute(TaskCallback callback, Runnable onFinish) {
        callback.onPrepare();
        EXECUTOR.execute(() -> {
            try {
                callback.onInBackground();
            } finally {
                if (onFinish != null) {
                    MAIN.post(onFinish);
                }
            }
        });
    }

    public static void doAsync(TaskCallback callback, Runnable onFinish) {
        execute(callback, onFinish);
    }
}
