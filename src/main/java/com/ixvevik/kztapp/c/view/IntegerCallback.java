/*
 * Clears a value, or sets an Integer value or limit; the boxed Integer parameters can also carry
 * null.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 整数回调
 */
public interface IntegerCallback {
    void clearValue();

    void setIntValue(Integer intValue);

    void setIntLimit(Integer intLimit);
}
