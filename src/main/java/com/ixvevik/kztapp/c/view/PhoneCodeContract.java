/*
 * Checks an SMS code sent for a phone number and scene type.
 */
package com.ixvevik.kztapp.c.view;

public interface PhoneCodeContract {
    void validatePhoneCode(String phone, String code, String type);
}
