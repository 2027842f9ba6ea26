/*
 * Listener handed to MyScanActionMenuView.setScanConfig together with the config; the view calls
 * nothing on it.
 */
package com.evridex.zxing.client.android.listener;

public interface ScanConfigListener {
}
