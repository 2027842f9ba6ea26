/*
 * Limits videos to a maximum duration: the camera records at most that long, and picked videos
 * that run longer are left out of the answer.
 */
package com.evridex.matisse.filter;

public class VideoDurationFilter {
    private final long maxDurationMs;

    public VideoDurationFilter(long maxDurationMs) {
        this.maxDurationMs = maxDurationMs;
    }

    public long getMaxDurationMs() {
        return maxDurationMs;
    }

    public boolean accepts(long durationMs) {
        return durationMs <= maxDurationMs;
    }
}
