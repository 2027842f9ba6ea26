/*
 * Shows a message text on its own or paired with a time string.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 文本结果回调
 */
public interface TextResultCallback {
    void showMessageText(String messageText);

    void showMessagePair(String messageText, String messageTime);
}
