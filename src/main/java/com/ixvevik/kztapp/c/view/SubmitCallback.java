/*
 * Sends an SMS code to a phone, checks a real name with an ID card number, or checks a phone's
 * code for a code type.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 提交信息
 */
public interface SubmitCallback {

    void sendPhoneCode(String phone);

    void verifyIdCard(String name, String idCardNumber);

    void verifyPhoneCode(String phone, String code, String type);

}
