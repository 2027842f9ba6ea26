// Stand-in for org.fenvavia.ngn.utils.NgnTimer (SIP engine, not served): a daemon java.util.Timer whose schedule
// calls, as the engine's, log and drop a task they cannot take (the timer cancelled, the task already scheduled)
// instead of throwing.
package org.fenvavia.ngn.utils;

import android.util.Log;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NgnTimer extends Timer {
    private static final String TAG = NgnTimer.class.getCanonicalName();

    public NgnTimer() {
        super(true);
    }

    @Override
    public void schedule(TimerTask task, long delay, long period) {
        try {
            super.schedule(task, delay, period);
        } catch (IllegalStateException e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void schedule(TimerTask task, Date time) {
        try {
            super.schedule(task, time);
        } catch (IllegalStateException e) {
            Log.e(TAG, e.toString());
        }
    }
}
