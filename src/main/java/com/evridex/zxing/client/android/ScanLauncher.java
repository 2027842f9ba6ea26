/*
 * Opens the scan screen and hands its outcome to the listener: result code 0 with the text in
 * INTENT_KEY_RESULT_SUCCESS, 1 with a message in INTENT_KEY_RESULT_ERROR, or 2 when the user
 * closed the screen. One scan at a time; a new scan replaces the waiting listener.
 */
package com.evridex.zxing.client.android;

import android.app.Activity;
import android.content.Intent;

public class ScanLauncher {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = 1;
    public static final int RESULT_CANCEL = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";

    private static OnScanResultListener listener;

    public static void startScan(Activity activity, OnScanResultListener onScanResultListener) {
        listener = onScanResultListener;
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }

    static void deliver(int resultCode, Intent data) {
        OnScanResultListener current = listener;
        listener = null;
        if (current != null) {
            current.onResult(resultCode, data);
        }
    }

    public interface OnScanResultListener {
        void onResult(int resultCode, Intent data);
    }
}
