/*
 * Reports a failed login with its message, or a successful one.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 手机号回调
 */
public interface PhoneCallback {

    void showLoginError(String message);

    void onLoginSuccess();
}
