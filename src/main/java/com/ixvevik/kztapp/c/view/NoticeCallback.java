/*
 * Paired calls: one shows a notice text and the other hides it again.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 公告
 */
public interface NoticeCallback {
    void showNotice(String text);

    void hideNotice();
}
