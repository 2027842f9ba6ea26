/*
 * Callbacks for a countdown: one for each tick, one for timeout and one for cancellation.
 */
package com.taltanix.emergency.feature.feedback.presenter;

public interface WorkOrderTimerListener{
    void onProgress(long millisUntilFinished, int onTickCount);

    void onTimeout(long secondsUntilFinished);

    void onCancel(long secondsUntilFinished);
}
