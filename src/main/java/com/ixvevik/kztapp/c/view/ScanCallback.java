/*
 * Drives a scan display: clearing it, setting the title, subtitle and status texts, finishing the
 * scan, and reporting errors.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 扫码回调
 */
public interface ScanCallback {
    void clearScan();

    void showTitle(String text);

    void showSubtitle(String text);

    void showStatus(String text);

    void finishScan();

    void showScanError(String message);
}
