/*
 * Clears fields, or saves four string fields passed in order.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 四字段回调
 */
public interface QuadCallback {
    void clearFields();

    void saveFields(String field1, String field2, String field3, String field4);
}
