/*
 * Reports a sent phone code, a failed code request or a badly formed phone number or code, a
 * failed code check or phone update, or a changed phone number.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 状态回调
 */
public interface StatusCallback {
    void onPhoneCodeSent();

    void showPhoneCodeError(String message);

    void showPhoneUpdateError(String message);

    void onPhoneUpdated();
}
