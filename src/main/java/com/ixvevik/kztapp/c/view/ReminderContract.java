/*
 * Model side of reminders as ReminderPresenter uses it: save and query only.
 */
package com.ixvevik.kztapp.c.view;

public interface ReminderContract {
    void saveReminder(String kind, String content, String greet, String farewell);

    void queryReminder(String id);
}
