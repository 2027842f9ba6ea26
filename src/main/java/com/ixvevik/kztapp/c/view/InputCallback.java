/*
 * Sets one input text, or an input text together with a delay text.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 输入回调
 */
public interface InputCallback {
    void setText(String inputText);

    void setTextPair(String inputText, String delayText);
}
