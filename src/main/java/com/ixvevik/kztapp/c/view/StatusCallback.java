/*
 * Clears a status display, sets its text or tip, or hides it.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 状态回调
 */
public interface StatusCallback {
    void clearStatus();

    void showStatusText(String text);

    void showStatusTip(String tip);

    void hideStatus();
}
