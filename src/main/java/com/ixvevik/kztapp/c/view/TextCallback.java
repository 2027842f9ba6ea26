/*
 * Single-string calls: a plain text, and the collection code or registration code JSON or the
 * error of either request.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 提示消息回调
 */
public interface TextCallback {
    void showText(String text);

    void showCollectionCode(String codeJson);

    void showRegisterCode(String codeJson);

    void showCollectionCodeError(String message);

    void showRegisterCodeError(String message);
}
