/*
 * Shows a phone code tip or a phone code error.
 */
package com.ixvevik.kztapp.c.view;

public interface PhoneCodeView2 {
    void showPhoneCodeTip(String tip);
 void showPhoneCodeError(String error);
}
