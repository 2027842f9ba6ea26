/*
 * Model contract that starts loading the reminder categories.
 */
package com.ixvevik.kztapp.c.view;

public interface ReminderTabContract {
    void loadReminderTabs();
}
