/*
 * Callback contract through which a reminder model reports back. ReminderPresenter implements it
 * and relays each method to ReminderView.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.ReminderInfo;

import java.util.List;

public interface ReminderView2 {
    void showReminderList(List<ReminderInfo> list);

    void showReminderFailure(String message);

    void showReminderDetail(MsgDetailsRes res);

}
