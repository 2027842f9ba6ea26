/*
 * Reports a failed log-off with its message, or a finished one with a no-argument call.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 对话框
 */
public interface DialogCallback {
    void showLogOffError(String message);

    void onUserLoggedOff();
}
