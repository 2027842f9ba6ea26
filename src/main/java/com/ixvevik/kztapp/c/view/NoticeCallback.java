/*
 * Result of binding a collection pack code: the error text, or the pack was bound.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 公告
 */
public interface NoticeCallback {
    void showBindPackError(String message);

    void onPackBound();
}
