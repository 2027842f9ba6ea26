/*
 * Loads a page of office business messages or of office messages after a last id, or the unread
 * count; the boxed Integer ids can also carry null.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 整数回调
 */
public interface IntegerCallback {
    void loadUnreadCount();

    void loadOfficeMsgs(Integer lastId);

    void loadBusinessMsgs(Integer lastId);
}
