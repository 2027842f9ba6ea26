/*
 * Reports an ID card check (accepted or its error), an SMS code request (sent or its error) and an
 * SMS code check (verified or its error).
 */
package com.ixvevik.kztapp.c.view;

/**
 * 扫码回调
 */
public interface ScanCallback {
    void onIdCardVerified();

    void showIdCardError(String message);

    void showPhoneCodeError(String message);

    void onPhoneCodeSent(String data);

    void onPhoneCodeVerified();

    void showCodeVerifyError(String message);
}
