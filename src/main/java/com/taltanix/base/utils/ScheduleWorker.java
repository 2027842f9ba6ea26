/*
 * Base for a periodic task: a subclass supplies run, and start or startMillis schedules it at a
 * fixed rate on a private single-thread executor. The first run is immediate, then it repeats
 * every period seconds or milliseconds. stop cancels it and clears the executor so that a later
 * start creates a new one.
 */
package com.taltanix.base.utils;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ScheduleWorker implements Runnable {

    private static final String TAG = ScheduleWorker.class.getName();
    private ScheduledExecutorService executor;
    /**
     * Read only when an executor is created, so a change takes effect after stop and a new start.
     * The unit depends on which start method is called.
     */
    private int period = 1;

    public void setPeriod(int period) {
        this.period = period;
    }

    public void stop() {
        Log.d(TAG, "stop working...");
        if (executor != null) {
            // shutdownNow interrupts a run in progress and cancels all future runs.
            executor.shutdownNow();
            executor = null;
        }
    }

    public void startMillis() {
        // A start while already running is ignored, so the task is never scheduled twice.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(ScheduleWorker.this, 0, period, TimeUnit.MILLISECONDS);
        }
    }

    public void start() {
        Log.d(TAG, "start working...");
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(ScheduleWorker.this, 0, period, TimeUnit.SECONDS);
        }
    }
}
