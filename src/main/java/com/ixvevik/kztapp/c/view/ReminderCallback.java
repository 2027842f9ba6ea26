/*
 * Reminder operations: save from four strings, clear, query by id, and show a message.
 */
package com.ixvevik.kztapp.c.view;

public interface ReminderCallback {
    void saveReminder(String kind, String content, String greet, String farewell);

    void clearReminder();

    void queryReminder(String id);

    void showReminder(String message);
}
