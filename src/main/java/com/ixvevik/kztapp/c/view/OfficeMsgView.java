/*
 * Message screen contract with an unread-count result and two MsgDetailsRes lists, one of
 * business messages and one of office messages, and the error text of each of the three loads.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.UnreadMsgCountRes;

import java.util.List;

/**
 * 消息
 */
public interface OfficeMsgView {
    void showUnreadCountError(String message);

    void showBusinessMsgsError(String message);

    void showOfficeMsgsError(String message);

    void showUnreadCount(UnreadMsgCountRes res);

    void showBusinessMsgs(List<MsgDetailsRes> list);

    void showOfficeMsgs(List<MsgDetailsRes> list);
}
