/*
 * Provides a no-argument confirm, plus saveRecord, which takes message, hint and title in that
 * order.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 结果回调
 */
public interface ResultCallback {

    void confirm();

    void saveRecord(String message, String hint, String title);
}
