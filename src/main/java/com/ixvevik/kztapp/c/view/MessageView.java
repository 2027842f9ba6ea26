/*
 * Contract a message screen implements. It is handed an unread count, a read result string and
 * lists of message details through two separate calls. It also has two kinds of error text.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.UnreadMsgCountRes;

import java.util.List;

public interface MessageView extends ErrorView {

  void showMessageError(String err);
  void showUnreadCount(UnreadMsgCountRes result);
  void showReadResult(String res);
  void showMessageDetails(List<MsgDetailsRes> items);
  void showMoreMessageDetails(List<MsgDetailsRes> items);
  void showUnreadCountError(String errMsg);
}
