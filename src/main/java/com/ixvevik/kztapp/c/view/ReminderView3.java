/*
 * ErrorView extension receiving ReminderTabInfo tabs or a tab error, with the same methods as
 * ReminderTabCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ReminderTabInfo;

import java.util.List;

public interface ReminderView3 extends ErrorView {
  void showReminderTabs(List<ReminderTabInfo> tabs);
  void showReminderTabError(String error);
}
