/*
 * Receives progress as long values, per-step progress with a level, and a final end value.
 */
package com.taltanix.emergency.feature.callback;

public interface ProgressCallback {
    void onProgress(long value);
    void onProgressStep(long    value, int level);
    void onEnd(long value);
}
