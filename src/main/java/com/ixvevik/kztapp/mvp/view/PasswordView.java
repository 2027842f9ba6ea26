/*
 * Result of a password change: done, or the error message.
 */
package com.ixvevik.kztapp.mvp.view;

public interface PasswordView {
    void onPasswordChanged();

    void showPasswordError(String msg);
}
