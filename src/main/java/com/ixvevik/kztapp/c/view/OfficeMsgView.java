/*
 * Message screen contract with tip, warning and error strings and an unread-count result. It also
 * takes two MsgDetailsRes lists, one for current messages and one for history.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.UnreadMsgCountRes;

import java.util.List;

/**
 * 消息
 */
public interface OfficeMsgView {
    void showMsgTip(String message);

    void showMsgWarning(String error);

    void showMsgError(String error);

    void showUnreadCount(UnreadMsgCountRes res);

    void showMsgList(List<MsgDetailsRes> list);

    void showMsgHistory(List<MsgDetailsRes> list);
}
