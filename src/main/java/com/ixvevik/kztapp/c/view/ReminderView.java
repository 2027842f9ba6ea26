/*
 * View contract that ReminderPresenter drives with reminder lists, reminder error messages and
 * MsgDetailsRes details, on top of ErrorView.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.ReminderInfo;

import java.util.List;

public interface ReminderView extends ErrorView {
    void showReminders(List<ReminderInfo> list);
    void showReminderError(String error);
    void showMsgDetails(MsgDetailsRes res);

}
