/*
 * Delivers a ReminderTabInfo list, or a tab error message on failure.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ReminderTabInfo;

import java.util.List;

public interface ReminderTabCallback {
    void showReminderTabs(List<ReminderTabInfo> tabs);
    void showReminderTabError(String error);
}
