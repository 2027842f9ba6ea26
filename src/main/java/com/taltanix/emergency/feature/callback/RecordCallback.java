/*
 * Receives recording status changes with duration and sample rate, and the path, name, size and
 * length of a saved file.
 */
package com.taltanix.emergency.feature.callback;

public interface RecordCallback {
    void onStatusChanged(String event, boolean isRecording, long duration, int sampleRate);
    void onSaved(String event, String rootPath, long fileSize, long length, String filePath, String fileName);
}
