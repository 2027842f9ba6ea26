/*
 * Handles a confirm click and reports a confirm error string.
 */
package com.ixvevik.kztapp.c.view;

public interface ConfirmCallback {
    void onConfirmClick();

    void showConfirmError(String error);
}
