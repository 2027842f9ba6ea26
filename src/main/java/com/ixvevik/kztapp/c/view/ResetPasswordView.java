/*
 * Result of checking an SMS code: verified, or the check failed with a message.
 */
package com.ixvevik.kztapp.c.view;

public interface ResetPasswordView {
    void onCodeVerified(String data);
    void onVerifyFailed(String error);
}
