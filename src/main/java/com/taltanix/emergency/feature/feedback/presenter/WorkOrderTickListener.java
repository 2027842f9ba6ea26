/*
 * Callback that receives the remaining milliseconds on each countdown tick.
 */
package com.taltanix.emergency.feature.feedback.presenter;

public interface WorkOrderTickListener{
    void onTick(long millisUntilFinished);
}
