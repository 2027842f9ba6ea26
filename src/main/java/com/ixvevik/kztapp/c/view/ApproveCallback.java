/*
 * Result of a real-name verification request: verified, or the error message.
 */
package com.ixvevik.kztapp.c.view;

public interface ApproveCallback {
    void onAuthSuccess();

    void showAuthError(String error);
}
