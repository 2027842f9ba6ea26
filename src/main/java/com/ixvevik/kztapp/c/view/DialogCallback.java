/*
 * Shows a dialog with a message string, then dismisses it with a no-argument call.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 对话框
 */
public interface DialogCallback {
    void showDialog(String message);

    void dismissDialog();
}
