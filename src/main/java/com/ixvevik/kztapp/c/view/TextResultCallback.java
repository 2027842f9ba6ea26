/*
 * Sends an SMS code to a new phone number, or changes the user's phone number to it once its
 * code is given.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 文本结果回调
 */
public interface TextResultCallback {
    void sendPhoneCode(String phone);

    void updatePhone(String phone, String code);
}
