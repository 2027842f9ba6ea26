/*
 * Single-string calls: a plain text, and one each for label, hint, warning and info text.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 提示消息回调
 */
public interface TextCallback {
    void showText(String text);

    void showLabel(String text);

    void showHint(String message);

    void showWarning(String hint);

    void showInfo(String text);
}
