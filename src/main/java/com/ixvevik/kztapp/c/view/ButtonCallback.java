/*
 * Form controls: clear everything, or only the input, error or warning; set a value, value pair,
 * hint, error or warning; reset or submit the form.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 按钮回调
 */
public interface ButtonCallback {
    void clearAll();

    void setValue(String value);

    void setValuePair(String value, String hint);

    void clearInput();

    void setHint(String hint);

    void clearError();

    void setError(String error);

    void clearWarning();

    void setWarning(String warning);

    void resetForm();

    void submitForm();
}
