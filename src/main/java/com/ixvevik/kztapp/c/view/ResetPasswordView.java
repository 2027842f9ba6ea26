/*
 * Shows a password reset tip or a reset error string.
 */
package com.ixvevik.kztapp.c.view;

public interface ResetPasswordView {
    void showResetTip(String tip);
    void showResetError(String error);
}
