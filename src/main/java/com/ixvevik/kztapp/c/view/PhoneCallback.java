/*
 * Shows a phone number string or clears it again.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 手机号回调
 */
public interface PhoneCallback {

    void showPhoneNumber(String phoneNumber);

    void clearPhoneNumber();
}
