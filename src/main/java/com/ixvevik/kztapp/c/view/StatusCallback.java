/*
 * Reports a sent phone code, a status text or tip, or a changed phone number.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 状态回调
 */
public interface StatusCallback {
    void onPhoneCodeSent();

    void showStatusText(String text);

    void showStatusTip(String tip);

    void onPhoneUpdated();
}
