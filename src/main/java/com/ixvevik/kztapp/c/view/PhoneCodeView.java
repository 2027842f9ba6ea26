/*
 * Receives a phone code string, or a warning string instead.
 */
package com.ixvevik.kztapp.c.view;

public interface PhoneCodeView {
    void showPhoneCode(String phoneCode);
    void showPhoneWarning(String warningCallback);
}
