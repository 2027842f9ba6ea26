/*
 * Keeps one shared thread pool for download work, reached through getInstance. The pool is built
 * on the first getExecutor call with 3 core threads, a maximum of 20 and a 10-second idle timeout.
 * Its threads are named download_task# followed by a rising counter.
 */
package com.evridex.filedownload;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadExecutor {

    /**
     * The JVM initializes this nested class only when getInstance first reads it, so the single
     * instance is created lazily.
     */
    private static class InstanceHolder {
        private static final DownloadExecutor instance = new DownloadExecutor();
    }

    public static DownloadExecutor getInstance() {
        return InstanceHolder.instance;
    }

    private int corePoolSize;

    private int maxPoolSize;

    private long keepAliveSeconds;

    private ThreadFactory threadFactory;
    private ThreadPoolExecutor executor;

    private DownloadExecutor() {
        Runtime.getRuntime().availableProcessors();

        corePoolSize = 3;
        maxPoolSize = 20;
        keepAliveSeconds = 10;

        threadFactory = new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger();
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r,"download_task#" + threadCounter.getAndIncrement());
            }
        };

    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    // Created lazily on first use
    public ThreadPoolExecutor getExecutor(){
        if(executor == null){
            // The queue has no bound, so once the 3 core threads are busy, new tasks wait in the
            // queue and the pool does not grow toward 20.
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), threadFactory);
        }
        return executor;

    }
}
